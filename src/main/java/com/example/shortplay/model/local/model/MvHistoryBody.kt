/*
 * Immutable pair of integer fields, videoId and playedAt, compared by value.
 */
package com.example.shortplay.model.local.model

data class MvHistoryBody(
    val videoId: Int,
    val playedAt: Int
)
