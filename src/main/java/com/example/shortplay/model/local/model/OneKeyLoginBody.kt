/*
 * Immutable holder of three string values with generated value equality and copy.
 */
package com.example.shortplay.model.local.model

data class OneKeyLoginBody(
    val token: String,
    val accessToken: String,
    val deviceId: String
)
