/*
 * Holds an advertisingUrl string together with its des text; both are required.
 */
package com.example.shortplay.model.local.model

data class AdvertisementPop(
    val advertisingUrl: String,
    val des: String
)
