/*
 * Holds one list for the episode view, with an optional drama id and title.
 */
package app.model

/**
 * What AUIVideoEpisodeListView shows: the episodes of one drama (mvId and title set), or the feed
 * (only episodes set).
 */
class EpisodeList {
    var mvId: String? = null
    var title: String? = null
    var episodes: List<EpisodeVideoInfo> = emptyList()
}
