/*
 * Handles update-check results for AboutActivity. It shows UpdateDialog when the model's
 * versionCode is higher than the installed AppInfo.versionCode, and otherwise a toast saying the
 * app is up to date.
 */
package com.example.shortplay.ui.activity

import com.example.shortplay.model.local.model.UpdateAppModel
import app.dialogs.UpdateDialog
import app.info.AppInfo
import kotlinx.coroutines.flow.FlowCollector
import app.ui.showToast

/**
 * 监听版本更新数据
 */
class UpdateCheckCallback(private val activity: AboutActivity) :
    FlowCollector<UpdateAppModel?> {
    override suspend fun emit(value: UpdateAppModel?) = handleUpdate(value)

    suspend fun handleUpdate(model: UpdateAppModel?) {
        // A null model shows nothing.
        model?.run {
            if (AppInfo.versionCode < versionCode) {
                UpdateDialog(activity, this, ::noOp).show()
            } else {
                activity.showToast("当前已是最新版本")
            }
        }
    }

    /**
     * Passed to UpdateDialog as its callback; it does nothing.
     */
    fun noOp() {}
}
