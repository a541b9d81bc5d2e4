/*
 * Pushes each emitted history list into the activity's adapter, and shows llEmpty only when the
 * list is empty, hiding it otherwise.
 */
package com.example.shortplay.ui.activity

import android.view.View
import com.example.shortplay.model.local.model.MvHistoryModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 自定义一个收集器专门负责处理 List 变化
 */
class HistoryListCollector(private val activity: HistoryActivity) : FlowCollector<List<MvHistoryModel>> {
    override suspend fun emit(value: List<MvHistoryModel>) {
        activity.historyAdapter.submitList(value)
        activity.binding.list.llEmpty.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
    }
}
