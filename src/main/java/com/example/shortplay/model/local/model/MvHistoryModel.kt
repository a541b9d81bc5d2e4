/*
 * Immutable record of twelve playback-related fields whose generated equals, hashCode and copy
 * cover every property.
 */
package com.example.shortplay.model.local.model

data class MvHistoryModel(
    val episode: String,
    val id: Int,
    val mvUrl: String,
    val title: String,
    val picUrl: String,
    val playPercentage: Int,
    val playedAt: Int,
    val shortPlayId: Int,
    val total: Int,
    val userId: Int,
    val videoId: Int,
    val vip: Int
)
