/*
 * Carries oldPhone, newPhone and code strings; all three must be non-null.
 */
package com.example.shortplay.model.local.model

data class ChangePhoneBody(
    val newPhone: String,
    val oldPhone: String,
    val code: String
)
