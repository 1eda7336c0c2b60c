package com.selrivio.inappmarket.ui.store

import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.inappmarket.data.entity.IAMUserProduct
import com.selrivio.inappmarket.ui.store.adapter.InventoryProductAdapter

/**
 * The store's inventory view: refreshes an inventory item when the user's product of a type
 * changes (posted as DispatchRunnable kind 4). The store screen itself is IAMView.
 */
class IAMStoreView {
    companion object {
        @JvmStatic
        fun refreshInventoryItem(view: IAMStoreView, productType: IAMProductType, adapter: InventoryProductAdapter, product: IAMUserProduct) {
            if (product.productType == productType) adapter.updateItem(product)
        }
    }
}
