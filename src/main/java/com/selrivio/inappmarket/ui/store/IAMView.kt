package com.selrivio.inappmarket.ui.store

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.R
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.inappmarket.data.entity.IAMStoreViewCallback
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics
import com.selrivio.inappmarket.utils.IAMSecurityUtils
import store.ProductStore

/**
 * The in-app market's store: the gem balance, the products of one type with a buy button each,
 * and a rewarded ad for free gems. Products cost money through the store's billing; when billing
 * answers unpaid, or the purchase's signature fails the store key's check, nothing is granted.
 */
class IAMView(
    private val activity: Activity,
    private val callback: IAMStoreViewCallback,
    productType: IAMProductType,
    private val screen: String,
) : FrameLayout(activity) {

    private val content = LayoutInflater.from(activity).inflate(R.layout.iam_store_view, this, true)

    /** Shows the player's gems, as the store opens and once its rewarded ad pays. */
    private fun showBalance() {
        content.findViewById<TextView>(R.id.tvIamGemsBalance).text =
            activity.getString(R.string.iam_gems_balance, SelriVioSDK.getInstance().market.getAvailableGemsFormattedValue())
    }

    init {
        val market = SelriVioSDK.getInstance().market
        showBalance()
        val rows = content.findViewById<LinearLayout>(R.id.llIamProducts)
        for (product in market.storeProducts(productType)) {
            val row = LayoutInflater.from(activity).inflate(R.layout.iam_product_row, rows, false)
            row.findViewById<TextView>(R.id.tvIamProductTitle).text =
                activity.getString(R.string.iam_gems_quantity, product.quantity + product.extraQuantity)
            row.findViewById<Button>(R.id.btnIamBuy).setOnClickListener {
                IAMGoogleAnalytics.sendEvent("IAMStore", "BuyClick_${product.productId}", screen)
                val purchase = ProductStore.forContext(activity).purchase(product.productId)
                // Only a purchase whose signature the store key verifies grants the product.
                if (purchase != null && IAMSecurityUtils.verifyPurchase(purchase.first, purchase.second)) {
                    market.claimRewardProduct(product.productId, screen)
                } else {
                    Toast.makeText(activity, R.string.iam_purchase_unavailable, Toast.LENGTH_LONG).show()
                }
            }
            rows.addView(row)
        }
        content.findViewById<Button>(R.id.btnIamWatchAd).setOnClickListener {
            callback.iamLoadRewardAd()
            market.watchAdForGems(activity, screen, ::showBalance)
        }
        content.findViewById<Button>(R.id.btnIamClose).setOnClickListener { onBackPressed() }
    }

    /** Closes the store. */
    fun onBackPressed() {
        (parent as? ViewGroup)?.removeView(this)
        callback.iamClose()
    }
}
