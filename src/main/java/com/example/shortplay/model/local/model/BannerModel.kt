/*
 * Bundles cover, description, mvUrl and title strings with integer id and type.
 */
package com.example.shortplay.model.local.model

data class BannerModel(
    val cover: String,
    val description: String,
    val id: Int,
    val mvUrl: String,
    val title: String,
    val type: Int
)
