package com.example.shortplay.ui.activity

import android.content.Context
import android.util.Log
import app.core.ActivityTracker
import M2.c_2
import N2.a_2

class WakeUpListener : c_2() {
    override fun b(appData: a_2) {
        val channel: String = appData.a()
        val data: String = appData.data
        Log.d("TAG- OpenInstall", "唤起数据 getWakeUp : wakeupData = $appData")

        // 有已记录的 Activity 时，由第一个 Activity 打开协议页面
        if (ActivityTracker.INSTANCE.activityList.isNotEmpty()) {
            WebActivity.start(ActivityTracker.INSTANCE.activityList.first() as Context,"https://app.example/agreement/privacy-6-18.html")


        }
    }
}
