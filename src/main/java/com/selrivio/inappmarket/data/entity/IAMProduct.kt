package com.selrivio.inappmarket.data.entity

/**
 * A product of the market. price is what it costs in gems; quantity plus extraQuantity is what it
 * grants, e.g. a reward of 5 gems with 2 extra grants 7.
 */
data class IAMProduct(
    val productId: String,
    private val productType: IAMProductType,
    val price: Long = 0L,
    val quantity: Long = 0L,
    val extraQuantity: Long = 0L
) {
    fun productType() = productType
}
