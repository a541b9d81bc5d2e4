package com.netease.nis.quicklogin.listener

/** Stand-in for the one-key login SDK's prefetch callback. */
interface QuickLoginPreMobileListener {
    fun onGetMobileNumberSuccess(token: String?, maskPhone: String?)

    fun onGetMobileNumberError(token: String?, msg: String?)
}
