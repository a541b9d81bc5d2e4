/*
 * Passes each loading flag from the about screen's view model, unchanged, to
 * AboutActivity.setLoading.
 */
package com.example.shortplay.ui.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载状态
 */
class LoadingStateCallback(private val activity: AboutActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = setLoading(value)

    suspend fun setLoading(value: Boolean) {
        activity.setLoading(value)
    }
}
