package app.viewmodel

import androidx.lifecycle.ViewModel
import app.account.RemoteRepository
import app.core.ErrorHandler
import app.ui.launchInScopeWithHandler
import kotlinx.coroutines.flow.MutableStateFlow
import com.example.shortplay.model.local.model.MvModel
import kotlinx.coroutines.flow.update

class PagedListViewModel : ViewModel() {

    val items = MutableStateFlow<List<MvModel>>(emptyList())
    val uiState = MutableStateFlow(ListUiState())
    private var page = 1

    /**
     * isEnableLoadMore turns false once a page returns fewer than 10 items. For example, 7 items
     * means there is no next page.
     */
    data class ListUiState(val isRefresh: Boolean = false, val isLoadMore: Boolean = false, val isEnableLoadMore: Boolean = true)

    /**
     * A refresh asks for page 1, otherwise the next page; page moves there only once the fetch
     * succeeds, so a failed load-more is retried on the same page.
     */
    fun loadPage(id: Int, refresh: Boolean) {
        launchInScopeWithHandler(this, block = {
            val next = if (refresh) 1 else page + 1
            uiState.update { s -> s.copy(isRefresh = refresh, isLoadMore = !refresh) }
            val data = RemoteRepository.fetchRangeById(id, next).data
            page = next
            if (page == 1) {
                // Page 1 replaces the list, and later pages are appended.
                items.update { data }
            } else {
                items.update { current -> current + data }
            }
            uiState.update { s -> s.copy(isRefresh = false, isLoadMore = false, isEnableLoadMore = data.size >= 10) }
        }, onError = {
            ErrorHandler.handle(it)
            uiState.update { s -> s.copy(isRefresh = false, isLoadMore = false) }
        })
    }
}
