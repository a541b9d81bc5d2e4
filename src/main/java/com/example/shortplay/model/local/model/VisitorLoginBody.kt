/*
 * Requires a device id, while channel and sourceCode may be null.
 */
package com.example.shortplay.model.local.model

data class VisitorLoginBody(
    val deviceId: String,
    val channel: String?,
    val sourceCode: String?
)
