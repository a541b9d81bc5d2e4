/*
 * Only type is needed at construction; banner, chasing and mvModel default to null and stay
 * reassignable.
 */
package com.example.shortplay.model.local.model

data class HomeOneModel(
    val type: Int,
    var banner: List<BannerModel>? = null,
    var chasing: List<MvModel>? = null,
    var mvModel: MvModel? = null
)
