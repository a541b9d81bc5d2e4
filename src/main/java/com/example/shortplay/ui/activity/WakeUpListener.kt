/*
 * Handles OpenInstall wake-up callbacks by logging the received data and opening the privacy
 * agreement page.
 */
package com.example.shortplay.ui.activity

import android.content.Context
import android.util.Log
import app.core.ActivityTracker
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData

class WakeUpListener : AppWakeUpAdapter() {
    override fun onWakeUp(appData: AppData) {
        Log.d("TAG- OpenInstall", "唤起数据 getWakeUp : wakeupData = $appData")

        // 有已记录的 Activity 时，由第一个 Activity 打开协议页面
        if (ActivityTracker.INSTANCE.activityList.isNotEmpty()) {
            // The page is started from the first tracked activity; if none is tracked, nothing
            // opens.
            WebActivity.start(ActivityTracker.INSTANCE.activityList.first() as Context,"https://app.example/agreement/privacy-6-18.html")


        }
    }
}
