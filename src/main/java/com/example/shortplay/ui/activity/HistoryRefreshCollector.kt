package com.example.shortplay.ui.activity

import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel.HistoryViewModel

class HistoryRefreshCollector (private val activity: HistoryActivity) : FlowCollector<HistoryViewModel.UiSate> {
    /**
     * finishLoadMoreWithNoMoreData() or finishLoadMore() runs only while isLoadMore is set, chosen
     * by enableLoadMore. setEnableLoadMore gets enableLoadMore on every state.
     */
    override suspend fun emit(state: HistoryViewModel.UiSate) {
        if (state.isRefresh) activity.binding.list.sr.finishRefresh()
        if (state.isLoadMore) {
            if(!state.enableLoadMore) {
                activity.binding.list.sr.finishLoadMoreWithNoMoreData()
            } else {
                activity.binding.list.sr.finishLoadMore()
            }
        }
        activity.binding.list.sr.setEnableLoadMore(state.enableLoadMore)
    }
}
