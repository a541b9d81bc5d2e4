/*
 * Generic immutable container pairing code, msg, success and sys with a typed data payload.
 */
package com.example.shortplay.model

data class NetResult<T> (
    val code: String,
    val msg: String,
    val success: Boolean,
    val sys: String,
    val data: T
)
