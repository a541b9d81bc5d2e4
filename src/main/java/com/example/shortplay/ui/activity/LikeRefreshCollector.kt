package com.example.shortplay.ui.activity

import kotlinx.coroutines.flow.FlowCollector
import viewmodel.LikeViewModel

class LikeRefreshCollector(private val activity: LikeActivity) : FlowCollector<LikeViewModel.FeedUiState> {
    /**
     * v() or r() is picked only while isLoadMoreEnabled holds. H gets isEnableLoadMore on every
     * state.
     */
    override suspend fun emit(state: LikeViewModel.FeedUiState) {
        if (state.isRefreshing) activity.binding.list.sr.w()
        if (state.isLoadMoreEnabled) {
            if(!state.isEnableLoadMore) {
                activity.binding.list.sr.v()
            } else {
                activity.binding.list.sr.r()
            }
        }
        activity.binding.list.sr.H(state.isEnableLoadMore)
    }
}
