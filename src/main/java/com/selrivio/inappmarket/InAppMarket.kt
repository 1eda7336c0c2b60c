package com.selrivio.inappmarket

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selrivio.inappmarket.data.entity.IAMDataRefreshCallback
import com.selrivio.inappmarket.data.entity.IAMProduct
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.inappmarket.data.entity.IAMStoreViewCallback
import com.selrivio.inappmarket.data.local.IAMPrefDao
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics
import java.text.NumberFormat
import unnamed.AdManager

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

    /** A game screen's rewarded ad was watched for [productType]'s product: its price is added, for the screen to spend on it. */
    fun claimAdReward(productType: IAMProductType) {
        val price = productOf(productType)?.price ?: return
        setAvailableGems(availableGems + price)
    }

    /**
     * Offers a rewarded ad for gems over [rootView]: watching asks [callback] to load and show the
     * ad (iamLoadRewardAd), closing calls iamClose; either removes the offer. [source] is logged.
     */
    fun showWatchAdRequestView(activity: Activity, rootView: ViewGroup, callback: IAMStoreViewCallback, source: String): Boolean {
        val view = LayoutInflater.from(activity).inflate(R.layout.iam_watch_ad_request_view, rootView, false)
        view.findViewById<View>(R.id.btnWatchAd).setOnClickListener {
            rootView.removeView(view)
            // The offer closes as its close button closes it, so the screen under it takes taps again.
            callback.iamClose()
            callback.iamLoadRewardAd()
            watchAdForGems(activity, source)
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

    /** Where the rewarded ad this market asked for was offered, and what redraws the balance once it pays; null while none is pending. */
    private var pendingAdReward: Pair<String, () -> Unit>? = null

    /**
     * Shows the loaded rewarded ad; once its reward is earned and it closes, the watch-ad reward
     * product is granted, and [onPaid] and the screen (an [IAMDataRefreshCallback]) redraw the
     * balance. With no ad loaded the player is told so and one is loaded.
     */
    fun watchAdForGems(activity: Activity, source: String, onPaid: () -> Unit = {}) {
        val ads = AdManager.get()
        if (!ads.isRewardedAdFresh()) {
            Toast.makeText(activity, R.string.no_ads, Toast.LENGTH_LONG).show()
            ads.loadRewardedAd(activity, null)
            return
        }
        pendingAdReward = source to { onPaid(); (activity as? IAMDataRefreshCallback)?.onDataRefreshed() }
        ads.showRewardedAd(activity)
    }

    /** A rewarded ad closed: grants the watch-ad reward when this market asked for it and it was earned. */
    fun onRewardedAdClosed(rewardEarned: Boolean) {
        val (source, redraw) = pendingAdReward ?: return
        pendingAdReward = null
        if (rewardEarned && claimRewardProduct(REWARDED_AD_PRODUCT, source)) redraw()
    }

    companion object {
        private const val REWARDED_AD_PRODUCT = "rewarded_ad_reward"
        private const val PRODUCTS_FILE = "iam_products.json"
        private const val KEY_GEMS = "pref_available_gems"
    }
}
