/*
 * Immutable user record in which only id, token, userId and userLevel can never be null.
 */
package com.example.shortplay.model.local.model

data class User(
    val id: Long,
    val nickName: String?,
    val avatar: String?,
    val phone: String?,
    val vipExpiresTime: String?,
    val token: String,
    val userId: String,
    val userLevel: Int
)
