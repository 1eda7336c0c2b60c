package com.selrivio

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.selrivio.inappmarket.data.entity.IAMProduct
import unnamed.AdManager
import unnamed.RewardAdStateListener

/**
 * The base of the SDK's and the game's screens: the hooks the ads, popups and sign-in call on the
 * screen that is showing.
 */
abstract class GameRootActivity : AppCompatActivity(), RewardAdStateListener {

    /** The container an ad loader is shown in while a full-screen ad loads; null for none. */
    open fun adLoaderView(): ViewGroup? = null

    /** The container popups are shown in; null for none. */
    open fun popupView(): ViewGroup? = null

    open fun hidePopup(isBackPressed: Boolean) {}

    /** Whether an app-open ad may cover this screen now. */
    open fun isAppOpenAdAllowed(): Boolean = true

    /** A screen that shows sets the ads up when the launcher did not (opened from a notification, say). */
    override fun onResume() {
        super.onResume()
        SelriVioSDK.getInstance().clientCallback.ensureAdsInitialized(this)
    }

    /** Told when a rewarded ad becomes available or stops being available. */
    override fun rewardAdStateChanged(isLoaded: Boolean) {}

    /** The app's one ad manager (banners, interstitials, rewarded, native and app-open ads). */
    fun getAdManager(): AdManager = AdManager.get()

    /** The same manager, for the screens that read it as a property. */
    val adManager: AdManager
        @JvmName("adManager") get() = getAdManager()

    /** Shows the banner ad in [container] (hidden when Remove Ads was bought). */
    fun loadAds(container: ViewGroup) = getAdManager().showBannerAd(this, container)

    /** Asked when [product] needs a signed-in (not guest) user before it can be had. */
    open fun notPermanentUser(product: IAMProduct) {}

    open fun onSignInSuccess() {}

    /** Hides the navigation bar; a swipe from the edge shows it for a while. */
    fun setupSystemBarBehavior() {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    }
}
