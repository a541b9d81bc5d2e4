package com.fm.openinstall

import android.content.Context
import android.content.Intent
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData

/**
 * Stand-in for the install-attribution SDK's entry point (the SDK is not served; attribution is
 * not rebuilt here). [init] initialises it; until then it reads nothing. [getWakeUp] hands a
 * wake-up link's data (the intent's Uri: its `channel` parameter and its whole query) to the
 * adapter.
 */
object OpenInstall {
    var initialised = false

    /**
     * The install's attribution (channel and data). There is no attribution server here to match
     * this install to a link, so it stays null unless set.
     */
    var install: AppData? = null

    fun init(context: Context) {
        // Only sets a flag; the real SDK's init also contacts its attribution service.
        initialised = true
    }

    fun getWakeUp(intent: Intent, adapter: AppWakeUpAdapter) {
        val uri = intent.data
        if (!initialised || uri == null) return
        adapter.onWakeUp(AppData(uri.getQueryParameter("channel") ?: "", uri.query ?: ""))
    }
}
