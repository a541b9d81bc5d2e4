/*
 * Turns each FeedViewModel.UiState into SmartRefreshLayout calls that close whichever refresh or
 * load-more animation is pending.
 */
package com.example.shortplay.ui.activity

import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel.FeedViewModel

/**
 * 列表刷新完成状态
 */
class RefreshStateCallback(private val activity: CollectActivity) :
    FlowCollector<FeedViewModel.UiState> {
    override suspend fun emit(value: FeedViewModel.UiState) = handleRefreshState(value)


    suspend fun handleRefreshState(state: FeedViewModel.UiState) {
        if (state.isRefresh) {
            // 完成刷新
            activity.binding.list.sr.finishRefresh()
        }
        if (state.isLoadMore) {
            // 完成加载
            if (!state.enableLoadMore) {
                // When no further pages exist, the footer ends in its no-more-data state instead
                // of a plain finish.
                activity.binding.list.sr.finishLoadMoreWithNoMoreData()
            } else {
                activity.binding.list.sr.finishLoadMore()
            }
        }
        // This runs on every state, so load-more turns off as soon as enableLoadMore is false.
        activity.binding.list.sr.setEnableLoadMore(state.enableLoadMore)
    }
}
