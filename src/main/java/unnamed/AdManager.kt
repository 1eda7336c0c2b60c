package unnamed

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.selrivio.SelriVioSDK
import com.selrivio.GameRootActivity
import com.selrivio.inappmarket.R
import com.selrivio.inappmarket.data.entity.IAMRewardAdRequestCallback
import com.selrivio.inappmarket.data.local.IAMPrefDao
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics
import com.selrivio.inappmarket.ui.network.NetworkManager
import com.selrivio.sdk.firebase.remotecofnig.SDKRemoteConfigHelper
import com.selrivio.sdk.utils.PrefDao
import com.selrivio.sdk.utils.SDKLoggingHelper
import com.selrivio.tictactoe.SelriVioApplication
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import java.util.Calendar

/**
 * Central manager for banner, interstitial, rewarded, native and App Open ads.
 */
class AdManager {

    var bannerAd: BannerAdHolder? = null
    var interstitialAd: RequestRunner? = null
    var rewardedAd: AdCallbacks? = null
    var nativeAd: NativeAdHolder? = null
    var appOpenAd: AppOpenAdHolder? = null
    var activity: GameRootActivity? = null

    @JvmField
    var adsEnabled: Boolean = false

    /**
     * Set once a rewarded ad was requested without a preload trigger;
     * later preloads then skip the no-signal check.
     */
    var rewardPreloadPending: Boolean = false

    /** Prevents repeated logging when reward preload is skipped. */
    var preloadSkipLogged: Boolean = false

    companion object {
        @JvmField
        var instance: AdManager? = null

        @Volatile
        @JvmField
        var nativePreloadEnabled: Boolean = false

        @Volatile
        @JvmField
        var sdkInitialized: Boolean = false

        @Volatile
        @JvmField
        var appOpenPreloadEnabled: Boolean = false

        @Volatile
        @JvmField
        var lastAppOpenShownTime: Long = 0L

        /** When set, a newly created banner holder is switched to preloading. */
        @Volatile
        @JvmField
        var bannerPreloadPending: Boolean = false

        @Volatile
        @JvmField
        var interstitialPreloadEnabled: Boolean = false

        @Volatile
        @JvmField
        var retryCount: Int = 0

        @JvmField
        var largeAnchoredBannerEnabled = false

        /** Set while the cross-promo screen shows; ads are not set up then. */
        @Volatile
        @JvmField
        var crossPromoActivityVisible: Boolean = false

        /** The one manager, made on first use. */
        @JvmStatic
        fun get(): AdManager = instance ?: AdManager().also { instance = it }

        /**
         * Consent lets ads be requested ([source] names where that was found): the ad SDK is set up
         * (the stand-in has nothing to wait for) and the ads load.
         */
        @JvmStatic
        fun onCanRequestAds(source: String) {
            sdkInitialized = true
            get().refreshAllAds(false)
        }
    }

    /**
     * Returns whether an App Open ad can be shown and, if not, the reason.
     */
    fun getAppOpenAdStatus(): Pair<Boolean, String> {
        // Checks run in a fixed order and the first one that fails supplies the reason, so an ad
        // that is both showing and expired reports AlreadyShowing.
        val ad = appOpenAd ?: return Pair(false, "InstanceNull")

        if (ad.isShowing) return Pair(false, "AlreadyShowing")
        if (SelriVioSDK.getInstance().isRemoveAdsPurchased()) return Pair(false, "RemoveAds")
        if (AppOpenAdHolder.isInCooldown()) return Pair(false, "Cooldown")
        if (AppOpenAdHolder.isWithinInterval()) return Pair(false, "Interval")
        if (!SDKRemoteConfigHelper.canShowAppOpenAd()) return Pair(false, "Disabled")
        // Expired means an ad object is still held but was loaded at least 14,400,000 ms (4 h) ago
        // by the wall clock; any other unavailability is reported as NotAvailable.
        if (!ad.isAdAvailable()) {
            val label = if (ad.appOpenAd != null &&
                Calendar.getInstance().timeInMillis - ad.loadTime >= 14400000L
            ) "Expired" else "NotAvailable"
            return Pair(false, label)
        }

        return Pair(true, "")
    }

    /**
     * Sets the callback on the interstitial manager and on both of its ad units.
     */
    fun setRewardCallback(callback: AdCallback?) {
        this.interstitialAd?.apply {
            this.tertiary = callback  // For ad failure callbacks
            (this.primary as InterstitialAd?)?.callback = callback
            (this.secondary as InterstitialAd?)?.callback = callback
        }
    }

    /**
     * Returns `true` ONLY if an Interstitial ad is currently loaded in memory and ready to be shown.
     */
    fun isInterstitialReady(placement: AdPlacement): Boolean {
        interstitialAd?.let { ad ->
            if (placement == AdPlacement.GAME_START) {
                if (ad.getAdToShow()?.isReady() == true) return true
            } else {
                if ((ad.primary as InterstitialAd?)?.isReady() == true) return true
                if ((ad.secondary as InterstitialAd?)?.isReady() == true) return true
            }
        }
        return false
    }

    /**
     * Checks whether a rewarded ad is loaded and was loaded no more than 4 hours ago.
     *
     * @return `true` if the ad exists and is still within the 4 hour expiry window.
     */
    fun isRewardedAdFresh(): Boolean {
        // Uses elapsedRealtime, so wall-clock changes cannot extend or cut short the 4 hour
        // (14,400,000 ms) window.
        rewardedAd?.let { callbacks ->
            return callbacks.ad != null &&
                    (SystemClock.elapsedRealtime() - callbacks.loadedAt <= 14400000L)
        }
        return false
    }

    /**
     * Loads an App Open ad if it is enabled and initialized.
     */
    fun loadAppOpenAd() {
        // After Remove Ads the holder is dropped, not just left unused.
        if (SelriVioSDK.getInstance().isRemoveAdsPurchased()) {
            appOpenAd = null
            return
        }

        if (!adsEnabled) return

        if (!SDKRemoteConfigHelper.canShowAppOpenAd()) {
            IAMGoogleAnalytics.sendAdEvent(
                "AM_AppOpen",
                mapOf(
                    "Category" to "Load",
                    "State" to "Disabled"
                ),
                "AM_AppOpenAdDisabled"
            )
            return
        }

        if (!sdkInitialized) {
            IAMGoogleAnalytics.sendAdEvent(
                "AM_AppOpen",
                mapOf(
                    "Category" to "Load",
                    "State" to "NotInitialised"
                ),
                "AppOpen_ASNotInitialised"
            )
            return
        }

        // The holder is created once and reused on later loads.
        val holder = appOpenAd ?: AppOpenAdHolder().also { appOpenAd = it }
        holder.loadAd(SelriVioSDK.getInstance().appContext)
    }

    /**
     * Displays a banner ad in the specified container.
     * (Banner does not affect pref_game_start_ad_unit_shown_count)
     */
    fun showBannerAd(activity: Activity, bannerContainer: ViewGroup) {

        // The container is hidden when Remove Ads is active and shown again otherwise.
        if (SelriVioSDK.getInstance().isRemoveAdsPurchased()) {
            bannerContainer.setVisibility(View.GONE)
            return
        } else {
            bannerContainer.setVisibility(View.VISIBLE)
        }

        if (bannerAd == null) {
            // bannerPreloadPending only affects a newly created holder; an existing holder is left
            // unchanged.
            bannerAd = BannerAdHolder()
            if (bannerPreloadPending) bannerAd?.enablePreload()
        }
        bannerAd?.show(activity, bannerContainer)
    }

    /**
     * Displays an interstitial ad.
     *
     * Increments pref_game_start_ad_unit_shown_count whenever the primary (game start) unit is shown.
     *
     * @param activity The activity context
     * @param placement The placement requesting the ad
     * @param context Tag passed on to the shown ad
     */
    fun showInterstitial(
        activity: Activity, placement: AdPlacement, context: String
    ) {
        interstitialAd?.let { ad ->
            if (placement == AdPlacement.GAME_START) {
                // The game start path never falls back to the other unit. If the unit gameStartAd
                // returns is not loaded, the requester is told nothing was shown.
                val primaryAd = ad.getAdToShow()
                if (primaryAd?.isReady() == true) {
                    // executed is cleared before every show.
                    ad.executed = false
                    // The counter only grows when the game start slot is served by the primary
                    // unit, not by whatever else gameStartAd returns.
                    if (primaryAd === ad.primary) {
                        IAMPrefDao.saveIntVal(
                            SelriVioSDK.sdkContext(),
                            "pref_game_start_ad_unit_shown_count",
                            IAMPrefDao.getIntValue(
                                SelriVioSDK.getInstance().appContext,
                                "pref_game_start_ad_unit_shown_count"
                            ) + 1
                        )
                    }
                    primaryAd.show(activity, context)
                } else {
                    (ad.tertiary as AdCallback?)?.onAdFinished(false)
                }
                return
            }
            when {
                // Outside game start the secondary unit is preferred; the primary is used only
                // when the secondary is not loaded.
                (ad.secondary as InterstitialAd?)?.isReady() == true -> {
                    ad.executed = false
                    (ad.secondary as InterstitialAd?)?.show(activity, context)
                }

                (ad.primary as InterstitialAd?)?.isReady() == true -> {
                    ad.executed = false
                    IAMPrefDao.saveIntVal(
                        SelriVioSDK.sdkContext(),
                        "pref_game_start_ad_unit_shown_count",
                        IAMPrefDao.getIntValue(
                            SelriVioSDK.getInstance().appContext,
                            "pref_game_start_ad_unit_shown_count"
                        ) + 1
                    )
                    (ad.primary as InterstitialAd?)?.show(activity, context)
                }

                else -> (ad.tertiary as AdCallback?)?.onAdFinished(false)
            }
        }
    }

    /**
     * Displays the loaded rewarded ad, or reports that no ad is available.
     * @param activity The activity required to launch the ad.
     */
    fun showRewardedAd(activity: Activity) {
        rewardedAd?.let {
            if (it.ad != null) {
                // Marked before showing, so loadRewardedAd will not replace this ad while it is on
                // screen.
                it.isShown = true // Mark the current ad as shown
                val adInfoMapValue = AdInfoUtils.toEventMap(it.ad?.responseInfo)
                // A logging failure must not stop the ad from being shown.
                try {
                    if (SelriVioSDK.getInstance().clientCallback.debugMode()) {
                        SDKLoggingHelper.log(
                            "SelriVioAdLog", "Rewarded[] show " + AdInfoUtils.describe(
                                it.ad?.responseInfo
                            )
                        )
                    }
                } catch (_: Exception) {
                }
                it.ad?.setAdEventCallback(RewardAdListener(adInfoMapValue, it, activity))
                it.ad?.show(activity, RewardEarnedListener(it, 1))
            } else {
                IAMGoogleAnalytics.sendAdEvent(
                    "AM_Rewarded",
                    mapOf(
                        "State" to "ShowNoAd",
                        "Label" to ""
                    )
                )
                it.pendingRequest?.let { request ->
                    activity.getString(R.string.no_ads)
                    // request.host must be a GameRootActivity or this cast throws. The reload
                    // passes a null trigger, so it is a direct request that ignores preload
                    // checks.
                    val host = request.userProperty as GameRootActivity
                    host.getAdManager().loadRewardedAd(host, null)
                    // Notify the requester that the ad failed to show
                    (request.value as IAMRewardAdRequestCallback).onRewardedAdFailedToShow()
                }
            }
        }
    }

    /**
     * Loads interstitial ads unless Remove Ads was purchased.
     */
    fun loadInterstitialAd(context: Context) {
        if (SelriVioSDK.getInstance().isRemoveAdsPurchased()) {
            // User purchased remove ads, release any existing ads
            interstitialAd?.apply {
                primary = null
                secondary = null
            }
            interstitialAd = null
            return
        }

        // When the SDK is not initialised no manager is created, but an existing one still gets
        // loadAd below.
        if (!sdkInitialized) {
            IAMGoogleAnalytics.sendAdEvent(
                "AM_Interstitial",
                mapOf("State" to "NotInitialised"),
                "Interstitial_ASNotInitialised"
            )
        } else {
            if (interstitialAd == null) {
                // True only when the client supports game start ads and this is at least the 4th
                // session (sessionCount > 3).
                val executed =
                    SelriVioSDK.getInstance().client.gameStartAdSupported() && SelriVioSDK.getInstance().clientCallback.sessionCount() > 3
                interstitialAd = RequestRunner(0.toByte(), 0).also {
                    it.executed = executed
                }
            }
        }
        interstitialAd?.loadAd(context)
    }

    /**
     * Loads a native ad if it is not already loaded and is supported by the client.
     */
    fun loadNativeAd() {
        if (SelriVioSDK.getInstance().isRemoveAdsPurchased() || !adsEnabled) return

        if (!SelriVioSDK.getInstance().client.nativeAdSupported()) {
            IAMGoogleAnalytics.sendAdEvent(
                "AM_Native",
                mapOf(
                    "Category" to "Load",
                    "State" to "Disabled"
                ),
                "AM_NativeAdDisabled"
            )
            return
        }

        // Skips when a native ad is under 14,400,000 ms (4 h) old or a load is running.
        if (nativeAd?.nativeAd != null && (SystemClock.elapsedRealtime() - (nativeAd?.loadedAt
                ?: 0L) <= 14400000L)
        ) return
        if (nativeAd?.isLoading == true) return

        // As with interstitials, an uninitialised SDK only blocks creating the holder; an existing
        // holder still loads.
        if (!sdkInitialized) {
            IAMGoogleAnalytics.sendAdEvent(
                "AM_Native",
                mapOf("State" to "NotInitialised"),
                "Native_ASNotInitialised"
            )
        } else {
            if (nativeAd == null) {
                nativeAd = NativeAdHolder()
            }
        }
        nativeAd?.let { native ->
            native.dropExpiredAd()
            if (!native.isLoading && (native.nativeAd == null || SystemClock.elapsedRealtime() - native.loadedAt > 14400000L)) {
                // The retry counter restarts so this load gets its full retry budget.
                native.retryCount = 0 // Reset retry count explicitly for the main trigger point
                native.load()
            }
        }
    }

    /**
     * Populates the provided [NativeAdView] with the loaded native ad data.
     *
     * @param adView The container view that holds the native ad.
     * @param viewHolder Holder object containing references to all ad creative views (Headline, Image, etc.).
     */
    fun populateNativeAd(adView: NativeAdView, viewHolder: AdViewHolder) {
        val holder = nativeAd ?: run {
            adView.setVisibility(View.GONE)
            return
        }

        // Populate the provided view
        val advertiserView = viewHolder.advertiserView

        if (SelriVioSDK.getInstance().isRemoveAdsPurchased()) {
            adView.setVisibility(View.GONE)
            return
        }

        holder.dropExpiredAd()

        holder.nativeAd?.let { ad ->
            // Handle uniqueness: destroy old ad if it's different
            holder.shownAd?.let { oldAd ->
                if (oldAd !== ad) {
                    try {
                        holder.boundViews?.iconView?.setImageDrawable(null)
                    } catch (_: Exception) {
                    }
                    holder.boundViews = null
                    oldAd.destroy()
                }
            }
            holder.shownAd = ad

            adView.setVisibility(View.VISIBLE)
            // Remember the views bound to this ad
            holder.boundViews = viewHolder

            adView.setAdvertiserView(advertiserView)
            val bodyView = viewHolder.bodyView
            adView.setBodyView(bodyView)
            val callToActionView = viewHolder.callToActionView
            adView.setCallToActionView(callToActionView)
            val headlineView = viewHolder.headlineView
            adView.setHeadlineView(headlineView)
            val iconView = viewHolder.iconView
            adView.setIconView(iconView)
            val starRatingView = viewHolder.starRatingView
            adView.setStarRatingView(starRatingView)
            val storeView = viewHolder.storeView
            adView.setStoreView(storeView)
            val priceView = viewHolder.priceView
            adView.setPriceView(priceView)

            // Populate asset views with ad data
            advertiserView.setText(ad.getAdvertiser())
            bodyView.setText(ad.getBody())
            callToActionView.setText(ad.getCallToAction())
            headlineView.setText(ad.getHeadline())
            iconView.setImageDrawable(ad.getIcon()?.a)
            priceView.setText(ad.getPrice())
            ad.getStarRating()?.let { starRatingView.setRating(it.toFloat()) }
            storeView.setText(ad.getStore())

            // Missing assets are INVISIBLE rather than GONE, so the layout keeps its size.
            advertiserView.visibility = if (ad.getAdvertiser() == null) View.INVISIBLE else View.VISIBLE
            bodyView.visibility = if (ad.getBody() == null) View.INVISIBLE else View.VISIBLE
            callToActionView.visibility = if (ad.getCallToAction() == null) View.INVISIBLE else View.VISIBLE
            headlineView.visibility = if (ad.getHeadline() == null) View.INVISIBLE else View.VISIBLE
            iconView.visibility = if (ad.getIcon() == null) View.INVISIBLE else View.VISIBLE
            priceView.visibility = if (ad.getPrice() == null) View.INVISIBLE else View.VISIBLE
            starRatingView.visibility = if (ad.getStarRating() == null) View.INVISIBLE else View.VISIBLE
            storeView.visibility = if (ad.getStore() == null) View.INVISIBLE else View.VISIBLE

            // Register the native ad with the view
            adView.a(ad, viewHolder.mediaView)

            // Start loading the next ad unless a load is already running
            if (!holder.isLoading) holder.load()

        } ?: run {
            // No ad data available to fill the view
            IAMGoogleAnalytics.sendAdEvent(
                "AM_Native", mapOf(
                    "State" to "ShowNoAd",
                    "Label" to ""
                )
            )
            // Also runs the reload check here, so an empty slot triggers recovery without waiting
            // for loadNativeAd.
            adView.setVisibility(View.GONE)

            // Reload if no fresh ad is cached
            holder.dropExpiredAd()
            if (!holder.isLoading && (holder.nativeAd == null || SystemClock.elapsedRealtime() - holder.loadedAt > 14400000L)) {
                holder.retryCount = 0 // Reset retry count to allow fresh recovery loops
                holder.load()
            }
        }
    }

    /**
     * Loads a rewarded ad if needed.
     * A null [tag] marks a direct request and skips the preload checks.
     */
    fun loadRewardedAd(appContext: Context, tag: RewardPreloadTrigger?) {
        // A direct request marks preloading as pending and bypasses both the skip checks and the
        // adsEnabled check below.
        if (tag == null) {
            rewardPreloadPending = true
        } else {
            val config = SDKRemoteConfigHelper.rewardAdPreloadConfig()
            val isOnline = NetworkManager.isConnected()
            val pending = rewardPreloadPending
            val lastWatchedMs = PrefDao.getLongValue(appContext, "last_reward_ad_watched_time")
            val now = System.currentTimeMillis()
            val sessionCount = SelriVioSDK.getInstance().clientCallback.sessionCount()

            // Order decides the outcome. A disabled trigger wins over everything, being offline
            // blocks even always-preload triggers, and the pending flag and recent-watch check
            // only apply after the grace check.
            val skipReason: RewardSkipReason? = when {
                tag in config.disabledTriggers -> RewardSkipReason.TRIGGER_OFF
                !isOnline -> RewardSkipReason.OFFLINE
                tag in config.alwaysPreloadTriggers -> null
                sessionCount < 0 -> RewardSkipReason.GRACE
                pending -> null
                // A watch within the last 604,800,000 ms (7 days) counts as a signal. A negative
                // difference, from a wall clock moved back, is treated as recent rather than
                // skipped.
                lastWatchedMs > 0L && (now - lastWatchedMs < 0 || now - lastWatchedMs <= 7 * 24 * 60 * 60 * 1000L) -> null
                else -> RewardSkipReason.NO_SIGNAL
            }

            if (skipReason != null) {
                // Only the first skip is logged for this manager; nothing here resets the flag.
                if (!preloadSkipLogged) {
                    preloadSkipLogged = true
                    IAMGoogleAnalytics.sendAdEvent(
                        "AM_Rewarded",
                        mapOf(
                            "State" to "PreloadSkipped",
                            "Label" to skipReason.label
                        ),
                        "AM_RewardedPreloadSkipped"
                    )
                }
                return
            }

            if (!adsEnabled) return
        }
        // An expired ad is cleared before the freshness check, so the block below replaces it. The
        // listener is told the reward is gone so it stops offering one.
        rewardedAd?.let { callbacks ->
            // Reset stale cache if ad has expired (Inline Expiry Check)
            if (callbacks.ad != null && (SystemClock.elapsedRealtime() - callbacks.loadedAt > 14400000L)) {
                IAMGoogleAnalytics.sendAdEvent(
                    "AM_Rewarded",
                    mapOf(
                        "State" to "Expired",
                        "Label" to ""
                    ),
                    "AM_RewardedAdExpired"
                )
                callbacks.ad = null
                callbacks.listener?.rewardAdStateChanged(false)
            }
        }

        // A shown or still fresh ad is never replaced, and no second load starts while one is
        // running. A new AdCallbacks instance replaces the old one rather than reloading it.
        if (rewardedAd?.isShown != true && !isRewardedAdFresh()) {
            if (rewardedAd?.isLoading != true) {
                if (!sdkInitialized) {
                    IAMGoogleAnalytics.sendAdEvent(
                        "AM_Rewarded",
                        mapOf("State" to "NotInitialised"),
                        "Reward_ASNotInitialised"
                    )
                    return
                }
                rewardedAd = AdCallbacks().apply {
                    this.listener = this@AdManager.activity
                    this.load(appContext)
                }
            }
        }
    }

    /**
     * Applies remote config changes to the banner and interstitial ads.
     */
    fun onConfigChanged(application: SelriVioApplication, isPurchased: Boolean) {
        // Flips the flag only when it differs from the remote value, so the banner is resized once
        // per real change.
        synchronized(this) {
            val currentConfig = SDKRemoteConfigHelper.isLargeAnchoredAdaptiveBannerEnabled()
            if (currentConfig != largeAnchoredBannerEnabled) {
                largeAnchoredBannerEnabled = !largeAnchoredBannerEnabled
                bannerAd?.onBannerSizeChanged()
            }
        }
        // executed is recomputed with the same rule used when the manager is created.
        interstitialAd?.let {
            val executed =
                SelriVioSDK.getInstance().client.gameStartAdSupported() && SelriVioSDK.getInstance().clientCallback.sessionCount() > 3
            it.executed = executed
        }
        if (!isPurchased) {
            loadInterstitialAd(application)
        }
    }

    fun refreshAllAds(resetRetry: Boolean) {
        // Resets only the shared companion retryCount; per-holder counters are untouched.
        if (resetRetry) retryCount = 0
        val appContext = SelriVioSDK.getInstance().appContext
        loadInterstitialAd(appContext)
        // Uses a trigger, so the refresh is subject to the preload skip rules.
        loadRewardedAd(appContext, RewardPreloadTrigger.FOREGROUND_REFRESH)
        loadNativeAd()
        loadAppOpenAd()
    }
}
