/*
 * Holds one page's display and playback data, including cover and first-frame images, as mutable
 * fields. This lets the praise, favourite, playable and selected flags change in place on the same
 * object.
 */
package app.model

/**
 * One page of the episode list: a feed item (PlayListViewModel) or an episode of a drama
 * (MvEpisodesViewModel). The feed sets videoUrl, an episode sets mvUrl; the player plays whichever
 * is set.
 */
class EpisodeVideoInfo {
    var id: Int = 0
    var title: String? = null
    var description: String? = null
    var picUrl: String? = null
    var firstFrameUrl: String? = null
    var videoUrl: String? = null
    var mvUrl: String? = null
    /** Above 0, the episode plays only for a VIP user. */
    var vip: Int = 0
    var praised: Boolean = false
    var favorite: Boolean = false
    var playable: Boolean = false
    /** True while this is the list view's current page. */
    var selected: Boolean = false
}
