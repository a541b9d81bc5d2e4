/*
 * Groups one AdvertisementPop, one Protocol and a list of VideosCategory entries.
 */
package com.example.shortplay.model.local.model

data class Config(
    val advertisementPop: AdvertisementPop,
    val protocol: Protocol,
    val videosCategoryList: List<VideosCategory>
)
