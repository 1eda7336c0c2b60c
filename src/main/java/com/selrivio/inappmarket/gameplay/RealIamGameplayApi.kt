package com.selrivio.inappmarket.gameplay

import android.app.Activity
import android.view.ViewGroup
import com.selrivio.inappmarket.data.entity.IAMProduct
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.inappmarket.data.entity.IAMStoreViewCallback
import com.selrivio.SelriVioSDK

/**
 * [IamGameplayApi] binding that forwards hint, undo, gems, remove-ads and
 * watch-ad prompt calls to [SelriVioSDK.getInstance].
 */
object RealIamGameplayApi : IamGameplayApi {
    /**
     * A getter rather than a stored value, so SelriVioSDK.getInstance() is resolved on every call and
     * nothing is captured when this object initialises.
     */
    private val host: SelriVioSDK get() = SelriVioSDK.getInstance()

    /**
     * Both product lookups may return null, so callers must handle the case of no product.
     */
    override fun hintProduct(): IAMProduct? = host.hintProduct()

    override fun undoProduct(): IAMProduct? = host.undoProduct()

    override fun consumeGems(productType: IAMProductType) = host.consumeGems(productType)

    override fun availableGems(): Long = host.availableGems

    override fun availableGemsFormattedValue(): String? = host.getAvailableGemsFormattedValue()

    override fun isRemoveAdsPurchased(): Boolean = host.isRemoveAdsPurchased()

    override fun showWatchAdRequestView(
        activity: Activity,
        rootView: ViewGroup,
        callback: IAMStoreViewCallback,
        source: String,
    ): Boolean = host.showWatchAdRequestView(activity, rootView, callback, source)
}
