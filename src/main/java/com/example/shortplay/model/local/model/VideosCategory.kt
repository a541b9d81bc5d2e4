/*
 * Immutable category record whose five fields are all non-null.
 */
package com.example.shortplay.model.local.model

data class VideosCategory(
    val categoryName: String,
    val description: String,
    val id: Int,
    val picUrl: String,
    val status: Int
)
