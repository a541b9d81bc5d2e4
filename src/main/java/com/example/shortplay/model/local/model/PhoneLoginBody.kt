/*
 * Bundles a phone number, a code and a device id into one immutable value.
 */
package com.example.shortplay.model.local.model

data class PhoneLoginBody(
    val phone: String,
    val code: String,
    val deviceId: String
)
