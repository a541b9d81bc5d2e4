/*
 * Submits each emitted list of liked items to likeAdapter, and makes llEmpty visible for an empty
 * list and gone otherwise.
 */
package com.example.shortplay.ui.activity

import android.view.View
import com.example.shortplay.model.local.model.MvModel
import kotlinx.coroutines.flow.FlowCollector

class LikeListCollector(private val activity: LikeActivity) : FlowCollector<List<MvModel>> {
    override suspend fun emit(value: List<MvModel>) {
        activity.likeAdapter.submitList(value)
        activity.binding.list.llEmpty.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
    }
}
