/*
 * Exposes the shared AdManager instance through the gameplay ad interface, looking the instance up
 * again on each call. Most methods pass straight through, though some map to differently named
 * AdManager methods. Clearing the listener changes the current interstitial's fields directly.
 */
package com.selrivio.inappmarket.gameplay

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import unnamed.AdCallback
import unnamed.AdManager
import unnamed.AdPlacement
import unnamed.InterstitialAd

/**
 * [AdManagerApi] binding that delegates every call to the shared [AdManager] instance.
 */
object RealAdManager : AdManagerApi {
    /**
     * A getter, not a stored field, so every call fetches the instance from AdManager afresh.
     */
    private val manager: AdManager get() = AdManager.get()

    override fun loadBannerAd(activity: Activity, adContainer: ViewGroup) {
        manager.showBannerAd(activity, adContainer)
    }

    override fun loadInterstitialAd(context: Context) = manager.loadInterstitialAd(context)

    /**
     * The second argument is always null here, so callers of this interface cannot pass anything
     * through it.
     */
    override fun loadRewardAd(context: Context) = manager.loadRewardedAd(context, null)

    override fun showInterstitial(activity: Activity, adSpot: AdPlacement, source: String) =
        manager.showInterstitial(activity, adSpot, source)

    override fun isInterstitialLoaded(adSpot: AdPlacement): Boolean =
        manager.isInterstitialReady(adSpot)

    override fun addInterstitialListener(listener: AdCallback) =
        manager.setRewardCallback(listener)

    /**
     * Does nothing when no interstitial exists. Otherwise it nulls tertiary and the callback on
     * primary and secondary. Each slot is cast to a nullable InterstitialAd, so an empty slot is
     * skipped.
     */
    override fun clearInterstitialListener() {
        manager.interstitialAd?.let {
            it.tertiary = null
            val primary = it.primary as InterstitialAd?
            if (primary != null) primary.callback = null
            val alternate = it.secondary as InterstitialAd?
            if (alternate != null) alternate.callback = null
        }
    }
}
