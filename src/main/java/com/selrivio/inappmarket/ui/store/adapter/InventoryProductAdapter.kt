package com.selrivio.inappmarket.ui.store.adapter

import com.selrivio.inappmarket.data.entity.IAMUserProduct

/**
 * The store's inventory: the user's products, one a product type, in the order they were added.
 */
class InventoryProductAdapter(val items: MutableList<IAMUserProduct> = mutableListOf()) {

    /** Puts the product in place of the one of its type, or adds it when the type has none. */
    fun updateItem(product: IAMUserProduct) {
        val index = items.indexOfFirst { it.productType == product.productType }
        if (index >= 0) items[index] = product else items.add(product)
    }
}
