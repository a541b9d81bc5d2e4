/*
 * Immutable record of episode fields, with generated value equality, hashing and copy over all
 * eleven properties.
 */
package com.example.shortplay.model.local.model

data class MvEpisodeModel(
    val description: String,
    val episode: String,
    val id: Int,
    val mvSize: String,
    val mvUrl: String,
    val firstFrameUrl: String,
    val shortPlayId: String,
    val svip: Int,
    val tabel: String,
    val title: String,
    val vip: Int
)
