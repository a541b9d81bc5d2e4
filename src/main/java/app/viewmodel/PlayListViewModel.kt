/*
 * Holds a paged list of episode videos for a play list screen and sends like and collect
 * interactions. loadData fetches a page through RemoteRepository, maps each item to an
 * EpisodeVideoInfo and publishes the resulting list in uiState. The page counter, shared between
 * calls, decides which page comes next. Each public action runs in its own coroutine through
 * launchInScope.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.account.InteractionRepository
import app.account.RemoteRepository
import app.model.EpisodeVideoInfo
import app.ui.launchInScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet

class PlayListViewModel : ViewModel() {

    data class UiSate(
        val isRefresh: Boolean = false,
        val data: List<EpisodeVideoInfo> = emptyList(),
    )

    private val uiState = MutableStateFlow(UiSate())

    /**
     * Last page loaded successfully; it starts at 1, so a first non-refresh call asks for page 2.
     */
    private var page = 1

    fun getUiState(): MutableStateFlow<UiSate> {
        return uiState
    }

    /**
     * Sends state for id through InteractionRepository.sendLike in a new coroutine; recordStop
     * does the same with sendCollect.
     */
    fun recordStart(id: Int, state: Int) {
        launchInScope {
            InteractionRepository.sendLike(id, state)
        }
    }

    fun recordStop(id: Int, state: Int) {
        launchInScope {
            InteractionRepository.sendCollect(id, state)
        }
    }

    fun loadData(refresh: Boolean = true) {
        launchInScope {
            val next = if (refresh) {
                1
            } else {
                page + 1
            }
            // A refresh asks for page 1 and any other call for the next page; the page number
            // moves there only once the fetch has succeeded.
            val infoList = RemoteRepository.fetchRange(next).data.map {
                //赋值到Item
                EpisodeVideoInfo().apply {
                    title = it.title
                    description = it.description
                    id = it.id
                    picUrl = it.picUrl
                    videoUrl = it.firstEpisodeUrl + "?etavirp_nuyila=1"
                    praised = it.praise == 1
                    favorite = it.favorite == 1
                    playable = true
                }
            }.let {
                if (next == 1) {
                    it
                } else {
                    // A later page is appended to the list already in uiState, so 10 items plus 10
                    // more gives 20, while page 1 replaces it.
                    uiState.value.data + it
                }
            }
            page = next
            uiState.updateAndGet {
                it.copy(isRefresh = false, data = infoList)
            }
        }
    }
}
