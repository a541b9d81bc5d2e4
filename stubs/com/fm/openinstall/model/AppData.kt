package com.fm.openinstall.model

/**
 * Stand-in for the install-attribution SDK's data object (the SDK is not served): the channel and
 * the data a link carried.
 */
data class AppData(val channel: String, val data: String)
