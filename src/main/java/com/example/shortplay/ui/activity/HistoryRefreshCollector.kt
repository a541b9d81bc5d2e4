package com.example.shortplay.ui.activity

import kotlinx.coroutines.flow.FlowCollector
import viewmodel.HistoryViewModel

class HistoryRefreshCollector (private val activity: HistoryActivity) : FlowCollector<HistoryViewModel.FeedUiState> {
    /**
     * v() or r() runs only while isLoadMore is set, chosen by isEnableLoadMore. H gets
     * isEnableLoadMore on every state.
     */
    override suspend fun emit(state: HistoryViewModel.FeedUiState) {
        if (state.isRefresh) activity.binding.list.sr.w()
        if (state.isLoadMore) {
            if(!state.isEnableLoadMore) {
                activity.binding.list.sr.v()
            } else {
                activity.binding.list.sr.r()
            }
        }
        activity.binding.list.sr.H(state.isEnableLoadMore)
    }
}
