/*
 * Feedback content is required, while phone is nullable and may be omitted.
 */
package com.example.shortplay.model.local.model

data class FeedbackBody(
    val content: String,
    val phone: String?
)
