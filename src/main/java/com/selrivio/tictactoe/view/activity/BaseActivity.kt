package com.selrivio.tictactoe.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import unnamed.AdPlacement
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import com.selrivio.GameRootActivity
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics

/**
 * The base of the game's screens: back handling, the ad loader shown in [adLoaderView] while a
 * full-screen ad loads, and the hooks the store views call.
 */
abstract class BaseActivity : GameRootActivity() {

    companion object {
        /** The game's screens that are created and not yet destroyed. */
        @JvmField
        var activityCount = 0
    }

    /** Set while the system bars are shown and a hide of them is pending. */
    @JvmField
    var uiHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCount++
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = backPressed()
        })
    }

    override fun onDestroy() {
        activityCount--
        super.onDestroy()
    }

    /** Back: closes the screen unless the screen handles it. */
    open fun backPressed() {
        finish()
    }

    /** Redraws the signed-in user's name, picture and balance. */
    open fun refreshUserInfo() {}

    /** Closes the store view shown in the popup container. */
    open fun iamClose() {
        hidePopup()
    }

    fun hidePopup() = hidePopup(false)

    /** Removes the popup shown last from the popup container, and hides the container once empty. */
    fun dismissPopup() {
        val container = popupView() ?: return
        if (container.childCount > 0) container.removeViewAt(container.childCount - 1)
        if (container.childCount == 0) container.visibility = View.INVISIBLE
    }

    fun dismissAllPopups() {
        val container = popupView() ?: return
        container.removeAllViews()
        container.visibility = View.INVISIBLE
    }

    /** Set from showAdLoader to hideAdLoaderView. */
    private var adLoaderShown = false

    /** Shows the ad loader over the screen; [tag] names what it waits for. */
    fun showAdLoader(tag: String) {
        val loader = adLoaderView() ?: return
        adLoaderShown = true
        if (loader.childCount == 0) {
            loader.addView(ProgressBar(this), FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        // The loader takes the taps while it shows.
        loader.setOnClickListener { }
        loader.visibility = View.VISIBLE
    }

    fun hideAdLoaderView(tag: String) {
        adLoaderShown = false
        adLoaderView()?.visibility = View.INVISIBLE
    }

    /** Whether the ad loader shows; a screen that hides its loader container hides it too. */
    fun isShowingAdLoaderView(): Boolean = adLoaderShown && adLoaderView()?.visibility == View.VISIBLE

    /** Reloads the ads: interstitial, rewarded, native and app-open. */
    fun refreshAds() = getAdManager().refreshAllAds(false)

    /** Logs a game start from this screen. */
    fun trackGameStart() {
        IAMGoogleAnalytics.sendEvent("GameStart", "GameStart", "GameStart_" + javaClass.simpleName)
    }

    /**
     * Leaves this screen for [target] after an interstitial, then runs [then]. With no interstitial
     * ready the screen changes at once.
     */
    fun backWithAd(target: Class<*>, then: () -> Unit) {
        val leave = {
            startActivity(Intent(this, target))
            then()
            finish()
        }
        showAdThen(AdPlacement.GAME_FINISH, "Back", leave)
    }

    /** Runs [action] after the interstitial of [placement] tagged [tag]; with none ready, at once. */
    fun showAdThen(placement: AdPlacement, tag: String, action: () -> Any?) {
        val ads = getAdManager()
        if (!ads.isInterstitialReady(placement)) {
            action()
            return
        }
        ads.setRewardCallback { action() }
        ads.showInterstitial(this, placement, tag)
    }
}
