/*
 * Loads a paged list of MvModel items from InteractionRepository.fetchList. It holds the
 * accumulated items and the refresh and load-more flags as StateFlows, which loadPage updates.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.account.InteractionRepository
import app.core.ErrorHandler
import app.ui.launchInScopeWithHandler
import com.example.shortplay.model.local.model.MvModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class LikeViewModel : ViewModel() {
    data class UiSate(val isRefresh: Boolean = false, val isLoadMore: Boolean = false, val enableLoadMore: Boolean = true)

    private val _items = MutableStateFlow<List<MvModel>>(emptyList())
    /**
     * items and uiState are the same flow objects as _items and _uiState, so observers see every
     * update loadPage makes.
     */
    val items: MutableStateFlow<List<MvModel>> = _items
    private val _uiState = MutableStateFlow(UiSate())
    val uiState: MutableStateFlow<UiSate> = _uiState
    /**
     * The last page fetched successfully. It does not advance on a failed fetch, so the next load
     * more asks for the same page again.
     */
    private var page = 1

    /**
     * Refresh restarts at page 1; otherwise the next page is fetched. Fewer than 10 returned items
     * disables load more, treating that page as the last.
     */
    fun loadPage(refresh: Boolean) {
        launchInScopeWithHandler(block = {
            val next = if (refresh) 1 else page + 1
            _uiState.update { it.copy(isRefresh = refresh, isLoadMore = !refresh) }
            val resp = InteractionRepository.fetchList(next)
            page = next
            val list = resp.data
            if (page == 1) {
                // Page 1 replaces the whole list; later pages append.
                _items.update { list }
            } else {
                // With 10 items held and a second page of 4 arriving, the list grows to 14 and
                // load more turns off.
                _items.update { it + list }
            }
            _uiState.update { it.copy(isRefresh = false, isLoadMore = false, enableLoadMore = list.size >= 10) }
        }, onError = {
            ErrorHandler.handle(it)
            _uiState.update { it.copy(isRefresh = false, isLoadMore = false) }
        })
    }
}
