/*
 * Pairs an integer id with an integer state; neither can be null.
 */
package com.example.shortplay.model.local.model

data class LikeAndCollectBody(
    val id: Int,
    val state: Int
)
