package com.selrivio.inappmarket

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selrivio.inappmarket.data.entity.IAMProduct
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.inappmarket.data.entity.IAMStoreViewCallback
import com.selrivio.inappmarket.data.local.IAMPrefDao
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics
import java.text.NumberFormat

/**
 * The in-app market: its products (assets/iam_products.json: what each costs in gems and what it
 * grants) and the player's gem balance, kept in the market's preferences. Gems are spent on hints,
 * undos and custom games and earned from reward products; products bought with money go through
 * the store's billing, which answers unpaid here.
 */
class InAppMarket(private val context: Context) {

    val products: List<IAMProduct> by lazy {
        val json = context.assets.open(PRODUCTS_FILE).bufferedReader().use { it.readText() }
        Gson().fromJson<List<IAMProduct>>(json, object : TypeToken<List<IAMProduct>>() {}.type)
    }

    private fun productOf(type: IAMProductType): IAMProduct? = products.firstOrNull { it.productType() == type }

    fun hintProduct(): IAMProduct? = productOf(IAMProductType.HINT)

    fun undoProduct(): IAMProduct? = productOf(IAMProductType.UNDO)

    fun gameCustomProduct(): IAMProduct? = productOf(IAMProductType.GAME_CUSTOM)

    fun rewardProductById(productId: String): IAMProduct? = products.firstOrNull { it.productId == productId }

    /** The products of [type] the store sells; reward products (ids ending in "_reward") are only granted. */
    fun storeProducts(type: IAMProductType): List<IAMProduct> =
        products.filter { it.productType() == type && !it.productId.endsWith("_reward") }

    /** The player's gems. */
    val availableGems: Long get() = IAMPrefDao.getLongValue(context, KEY_GEMS)

    /** The balance as it is shown, with grouping (e.g. 1,250). */
    fun getAvailableGemsFormattedValue(): String = NumberFormat.getIntegerInstance().format(availableGems)

    private fun setAvailableGems(gems: Long) {
        IAMPrefDao.saveLongVal(context, KEY_GEMS, gems)
        IAMGoogleAnalytics.setGemsQuantityProperties(gems)
    }

    /** Spends the price of [productType]'s product; false, and nothing spent, when the balance is short. */
    fun consumeGems(productType: IAMProductType): Boolean {
        val price = productOf(productType)?.price ?: return false
        val gems = availableGems
        if (price > gems) return false
        setAvailableGems(gems - price)
        return true
    }

    /** Adds what the reward product [productId] grants; false for an unknown product. [source] is logged. */
    fun claimRewardProduct(productId: String, source: String): Boolean {
        val product = rewardProductById(productId) ?: return false
        setAvailableGems(availableGems + product.quantity + product.extraQuantity)
        IAMGoogleAnalytics.sendEvent("IAMRewardClaimed", productId, source)
        return true
    }

    /**
     * Offers a rewarded ad for gems over [rootView]: watching asks [callback] to load and show the
     * ad (iamLoadRewardAd), closing calls iamClose; either removes the offer. [source] is logged.
     */
    fun showWatchAdRequestView(activity: Activity, rootView: ViewGroup, callback: IAMStoreViewCallback, source: String): Boolean {
        val view = LayoutInflater.from(activity).inflate(R.layout.iam_watch_ad_request_view, rootView, false)
        view.findViewById<View>(R.id.btnWatchAd).setOnClickListener {
            rootView.removeView(view)
            callback.iamLoadRewardAd()
        }
        view.findViewById<View>(R.id.btnWatchAdClose).setOnClickListener {
            rootView.removeView(view)
            callback.iamClose()
        }
        rootView.addView(view)
        rootView.visibility = View.VISIBLE
        IAMGoogleAnalytics.sendEvent("IAMWatchAdRequest", "Shown", source)
        return true
    }

    companion object {
        private const val PRODUCTS_FILE = "iam_products.json"
        private const val KEY_GEMS = "pref_available_gems"
    }
}
