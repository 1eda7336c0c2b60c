package com.selrivio.inappmarket.data.entity

/**
 * The host of a store view: closes it, loads a reward ad for it, and signs in a user who must
 * hold a permanent account before getting product.
 */
interface IAMStoreViewCallback {
    fun iamClose()
    fun iamLoadRewardAd()
    fun notPermanentUser(product: IAMProduct)
}
