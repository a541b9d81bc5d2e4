/*
 * Carries phone and code strings, both required and non-null.
 */
package com.example.shortplay.model.local.model

data class LogOffBody(
    val phone: String,
    val code: String
)
