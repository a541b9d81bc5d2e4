/*
 * Holds a single nullable userId, so null is an accepted value.
 */
package com.example.shortplay.model.local.model

data class FindUserBody(
    val userId: String?
)
