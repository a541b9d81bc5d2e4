/*
 * Single-field immutable wrapper around a product name string, compared by value.
 */
package com.example.shortplay.model.local.model

data class PayBody(
    val productName: String
)
