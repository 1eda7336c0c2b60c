package com.selrivio.inappmarket.data.entity

/**
 * A product the user owns, as the purchased-products list shows it: its type, title and image
 * (a drawable resource id).
 */
data class IAMUserProduct(
    val productType: IAMProductType,
    val productTitle: String,
    val productImage: Int
)
