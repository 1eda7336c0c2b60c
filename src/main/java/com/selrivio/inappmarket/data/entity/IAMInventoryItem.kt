package com.selrivio.inappmarket.data.entity

/**
 * An item of the client's inventory (an avatar, a board) that the market sells under productId.
 */
interface IAMInventoryItem {
    fun productId(): String
    fun productTitle(): String

    /**
     * A drawable resource id.
     */
    fun productImage(): Int
}
