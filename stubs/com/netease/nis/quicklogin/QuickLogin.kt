package com.netease.nis.quicklogin

import android.content.Context
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import server.OneKeyRegistry
import java.util.UUID

/**
 * Stand-in for the NetEase one-key login SDK (sign-in is not rebuilt here); it shows no
 * authorization page. By default no carrier answers, so prefetch fails and the app falls back to
 * SMS login. Only a test may set [carrierPhone]: then onePass hands out a fresh token/accessToken
 * pair for that number and registers it with the replacement server, which trades it for the number.
 */
class QuickLogin private constructor() {
    var businessId: String? = null
    private var debugMode = false
    var uiConfig: UnifyUiConfig? = null

    fun init(context: Context, businessId: String) {
        // Only keeps businessId; NetEase's init also sets up the SDK with the context.
        this.businessId = businessId
    }

    fun setDebugMode(debug: Boolean) {
        // Only stores the flag; nothing here logs by it.
        debugMode = debug
    }

    fun setUnifyUiConfig(config: UnifyUiConfig) {
        uiConfig = config
    }

    fun prefetchMobileNumber(listener: QuickLoginPreMobileListener) {
        val phone = carrierPhone ?: return listener.onGetMobileNumberError(null, "no carrier")
        listener.onGetMobileNumberSuccess(null, phone.take(3) + "****" + phone.takeLast(4))
    }

    fun onePass(listener: QuickLoginTokenListener) {
        val phone = carrierPhone ?: return listener.onGetTokenError(null, -1, "no carrier")
        val token = UUID.randomUUID().toString()
        val accessToken = UUID.randomUUID().toString()
        OneKeyRegistry.register(token, accessToken, phone)
        listener.onGetTokenSuccess(token, accessToken)
    }

    /** Closes the authorization page; this stand-in shows none. */
    fun quitActivity() {
    }

    companion object {
        private val instance = QuickLogin()

        /** The phone number the carrier reports for this device; null (no carrier) unless a test sets it. */
        @JvmField
        var carrierPhone: String? = null

        fun getInstance(): QuickLogin = instance
    }
}
