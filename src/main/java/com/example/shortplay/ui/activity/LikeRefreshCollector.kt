/*
 * Applies each LikeViewModel.UiSate to binding.list.sr: it ends a refresh when isRefresh is set
 * and ends a load-more when isLoadMore is set.
 */
package com.example.shortplay.ui.activity

import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel.LikeViewModel

class LikeRefreshCollector(private val activity: LikeActivity) : FlowCollector<LikeViewModel.UiSate> {
    /**
     * finishLoadMoreWithNoMoreData() or finishLoadMore() is picked only while isLoadMore holds.
     * setEnableLoadMore gets enableLoadMore on every state.
     */
    override suspend fun emit(state: LikeViewModel.UiSate) {
        if (state.isRefresh) activity.binding.list.sr.finishRefresh()
        if (state.isLoadMore) {
            if(!state.enableLoadMore) {
                activity.binding.list.sr.finishLoadMoreWithNoMoreData()
            } else {
                activity.binding.list.sr.finishLoadMore()
            }
        }
        // This call runs after the finish calls. A state with isLoadMore true and enableLoadMore
        // false first marks that there is no more data, and then disables load-more.
        activity.binding.list.sr.setEnableLoadMore(state.enableLoadMore)
    }
}
