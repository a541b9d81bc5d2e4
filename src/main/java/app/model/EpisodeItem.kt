package app.model

/**
 * One cell of EpisodeDialog's picker; a vipLevel above 0 shows the VIP badge.
 */
data class EpisodeItem(val id: Int, val vipLevel: Int)
