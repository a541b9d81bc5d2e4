/*
 * Passes each list from FeedViewModel.items to the collection adapter, and shows the empty view
 * only when the list has no entries.
 */
package com.example.shortplay.ui.activity

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听列表数据
 */
class ListLoadCallback(private val activity: CollectActivity) :
    FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) = onListLoaded(value)

    suspend fun onListLoaded(list: List<*>) {
        activity.collectAdapter.submitList(list)
        activity.binding.list.llEmpty.isVisible = list.isEmpty()
    }
}
