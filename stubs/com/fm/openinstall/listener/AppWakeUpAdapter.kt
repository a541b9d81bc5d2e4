package com.fm.openinstall.listener

import com.fm.openinstall.model.AppData

/**
 * Stand-in for the install-attribution SDK's wake-up adapter: [onWakeUp] receives the data of the
 * link that woke the app.
 */
abstract class AppWakeUpAdapter {
    abstract fun onWakeUp(appData: AppData)
}
