/*
 * Loads the episodes for one id from InteractionRepository, maps each into a new EpisodeVideoInfo
 * and publishes the list through episodes, with isLoading raised meanwhile and cleared on success
 * and on error.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.account.InteractionRepository
import app.core.ErrorHandler
import app.ui.launchInScopeWithHandler
import app.model.EpisodeVideoInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class MvEpisodesViewModel : ViewModel() {

    val episodes = MutableStateFlow<List<EpisodeVideoInfo>>(emptyList())
    val isLoading = MutableStateFlow(false)

    /**
     * On failure only isLoading is reset, so episodes keeps its previous list.
     */
    fun loadEpisodes(id: Int) {
        launchInScopeWithHandler(this, block = {
            isLoading.update { true }
            val data = InteractionRepository.fetchById(id).data
            val episodeList = data.map { ep ->
                EpisodeVideoInfo().apply {
                    title = ep.title
                    description = ep.description
                    this.id = ep.id
                    firstFrameUrl = ep.firstFrameUrl
                    vip = ep.vip
                    // Every mv URL gets the same fixed query parameter appended.
                    mvUrl = ep.mvUrl + "?etavirp_nuyila=1"
                    // Each mapped episode starts unselected.
                    selected = false
                }
            }
            // Loading ends first: the screen decides on the empty view only when an episode list
            // arrives while not loading.
            isLoading.update { false }
            episodes.update { episodeList }
        }, onError = {
            ErrorHandler.handle(it)
            isLoading.update { false }
        })
    }
}
