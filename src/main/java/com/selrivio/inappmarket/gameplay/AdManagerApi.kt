package com.selrivio.inappmarket.gameplay

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import unnamed.AdCallback
import unnamed.AdPlacement

/**
 * Ad surface used by gameplay screens: banners, interstitials and reward ads,
 * plus attaching and clearing the interstitial listener.
 */
interface AdManagerApi {
    /**
     * In RealAdManager this delegates to showBannerAd, so the banner is placed into adContainer by
     * this call.
     */
    fun loadBannerAd(activity: Activity, adContainer: ViewGroup)
    fun loadInterstitialAd(context: Context)
    fun loadRewardAd(context: Context)
    fun showInterstitial(activity: Activity, adSpot: AdPlacement, source: String)
    fun isInterstitialLoaded(adSpot: AdPlacement): Boolean
    fun addInterstitialListener(listener: AdCallback)
    /**
     * In RealAdManager this detaches the listener from the current interstitial and from its
     * primary and secondary ads, and does nothing when no interstitial exists.
     */
    fun clearInterstitialListener()
}
