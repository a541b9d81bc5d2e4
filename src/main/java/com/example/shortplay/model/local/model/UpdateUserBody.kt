/*
 * Carries an avatar and a nickname, either of which may be null.
 */
package com.example.shortplay.model.local.model

data class UpdateUserBody(
    val avatar: String?,
    val nickName: String?
)
