/*
 * Holds update details where only apkUrl and updateContent may be null.
 */
package com.example.shortplay.model.local.model

data class UpdateAppModel(
    val apkUrl: String?,
    val updateContent: String?,
    val updateType: Int,
    val versionCode: Int,
    val versionName: String
)
