/*
 * Pages through the MvHistoryModel entries from InteractionRepository.fetchHistory. refresh(true)
 * reloads page 1 and refresh(false) asks for the next page. Each result replaces or extends items,
 * and uiState tells the screen which indicator to show and whether more can load.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.account.InteractionRepository
import app.core.ErrorHandler
import com.example.shortplay.model.local.model.MvHistoryModel
import app.ui.launchInScopeWithHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet

class HistoryViewModel : ViewModel() {

    data class UiSate(
        val isRefresh: Boolean = false,
        val isLoadMore: Boolean = false,
        val enableLoadMore: Boolean = true,
    )

    private val items: MutableStateFlow<List<MvHistoryModel>> = MutableStateFlow(emptyList())
    private val uiState: MutableStateFlow<UiSate> = MutableStateFlow(UiSate())
    /**
     * Written only after a fetch returns. With page 3, a load more asks for page 4, and if it
     * fails the next load more asks for page 4 again.
     */
    private var page = 1

    /**
     * Returns the mutable flow itself, so callers can also write to it.
     */
    fun getItems(): MutableStateFlow<List<MvHistoryModel>> {
        return items
    }

    fun getUiState(): MutableStateFlow<UiSate> {
        return uiState
    }

    fun refresh(refresh: Boolean) {
        launchInScopeWithHandler(block = {
            val next = if (refresh) {
                1
            } else {
                page + 1
            }
            uiState.updateAndGet {
                // Exactly one indicator is on: a refresh shows the refresh indicator, and anything
                // else shows the load-more one.
                it.copy(
                    isRefresh = refresh,
                    isLoadMore = !refresh,
                )
            }

            val data = InteractionRepository.fetchHistory(next).data
            page = next
            if (page == 1) {
                // Page 1 replaces the list, so a refresh after scrolling drops the pages loaded
                // before it.
                items.updateAndGet {
                    data
                }
            } else {
                items.updateAndGet {
                    it + data
                }
            }
            uiState.updateAndGet {
                // Load more stays on only while a page returns at least 10 items; a page of 7
                // turns it off.
                it.copy(
                    isRefresh = false,
                    isLoadMore = false,
                    enableLoadMore = data.size >= 10,
                )
            }
        }, onError = { throwable ->
            ErrorHandler.handle(throwable)
            uiState.updateAndGet {
                // On failure both indicators are cleared, while the items and the page number stay
                // as they were.
                it.copy(
                    isRefresh = false,
                    isLoadMore = false
                )
            }
        })
    }
}
