package app.viewmodel

import androidx.lifecycle.ViewModel
import app.account.InteractionRepository
import app.core.ErrorHandler
import app.ui.launchInScopeWithHandler
import com.example.shortplay.model.local.model.MvModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class FeedViewModel : ViewModel(){

    val items = MutableStateFlow<List<MvModel>>(emptyList())
    val uiState = MutableStateFlow(UiState())

    private var page = 1
    /**
     * true restarts at page 1 and replaces items; false asks for the next page and appends. The
     * page number advances once the fetch has succeeded.
     */
    fun refresh(isRefresh: Boolean) {
        launchInScopeWithHandler(this, block = {
            val next = if (isRefresh) 1 else page + 1
            uiState.update {
                it.copy(isRefresh = isRefresh, isLoadMore = !isRefresh)
            }
            val data: List<MvModel> =
                InteractionRepository.fetchPage(next).data
            page = next
            if (page == 1) items.update { data } else items.update { it + data }

            // A full page of 10 means more may follow
            uiState.update {
                it.copy(isRefresh = false, isLoadMore = false, enableLoadMore = data.size >= 10)

            }
        }, onError = {
            ErrorHandler.handle(it)
            uiState.update {
                // On failure both spinners stop, but enableLoadMore keeps its last value.
                it.copy(isRefresh = false, isLoadMore = false)
            }
        })
    }

    /**
     * enableLoadMore starts true so load-more is offered before the first page arrives.
     */
    data class UiState(
        val isRefresh: Boolean = false,
        val isLoadMore: Boolean = false,
        val enableLoadMore: Boolean = true
    )
}
