/*
 * Wraps one non-null url string in an immutable data class.
 */
package com.example.shortplay.model.local.model

data class UploadImageModel(
    val url: String
)
