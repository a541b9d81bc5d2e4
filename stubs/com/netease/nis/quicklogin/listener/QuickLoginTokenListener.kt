package com.netease.nis.quicklogin.listener

import org.json.JSONObject

/** Stand-in for the one-key login SDK's token callback. */
interface QuickLoginTokenListener {
    fun onGetTokenSuccess(token: String, accessToken: String)

    fun onGetTokenError(token: String?, code: Int, msg: String?)

    fun onExtendMsg(extendMsg: JSONObject?): Boolean = false

    fun onCancelGetToken() {
    }
}
