/*
 * Applies list UI state to MvListFragment's refresh layout. It ends a refresh, ends a load-more
 * with or without the no-more-data mark, then sets whether load-more stays enabled.
 */
package app.home

import app.viewmodel.PagedListViewModel.ListUiState
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val fragment: MvListFragment) : FlowCollector<ListUiState> {
    override suspend fun emit(state: ListUiState) {
        if (state.isRefresh) fragment.binding.sr.finishRefresh()
        if (state.isLoadMore) {
            if (!state.isEnableLoadMore) fragment.binding.sr.finishLoadMoreWithNoMoreData()
            else fragment.binding.sr.finishLoadMore()
        }
        fragment.binding.sr.setEnableLoadMore(state.isEnableLoadMore)
    }
}
