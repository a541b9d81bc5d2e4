/*
 * Single-field immutable wrapper holding the sign string, with generated value equality.
 */
package com.example.shortplay.model.local.model

data class PayModel(
    val sign: String
)
