/*
 * Price entry whose isSelected is mutable yet still counts in equals and hashCode.
 */
package com.example.shortplay.model.local.model

data class VipListModel(
    val amount: Double,
    val description: String,
    val productName: String,
    var isSelected: Boolean
)
