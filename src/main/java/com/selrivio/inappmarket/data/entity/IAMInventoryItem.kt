package com.selrivio.inappmarket.data.entity

/**
 * An item of the in-app market's inventory (an avatar, a board theme): its product id, its title
 * and its image (a drawable resource id).
 */
interface IAMInventoryItem {
    fun productId(): String
    fun productTitle(): String
    fun productImage(): Int
}
