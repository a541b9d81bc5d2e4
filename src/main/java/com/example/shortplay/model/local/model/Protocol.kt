/*
 * Wraps one non-null protocol string in an immutable data class.
 */
package com.example.shortplay.model.local.model

data class Protocol(
    val protocol: String
)
