/*
 * Combines an isRegister flag with a non-null User.
 */
package com.example.shortplay.model.local.model

data class LoginInfo(
    val isRegister: Boolean,
    val userInfo: User
)
