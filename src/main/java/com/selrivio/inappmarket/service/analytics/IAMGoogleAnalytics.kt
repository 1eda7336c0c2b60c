/*
 * Sends analytics to SelriVioSDK's clientCallback, fetching the SDK instance afresh on every call.
 * There are four routes: the five-string onAnalyticsEvent behind forward, the map-based
 * onAnalyticsEvent in sendAdEvent, onAdRevenue, and onAnalyticsUserProperty behind
 * forwardProperty. A failure in the optional debug logging is swallowed silently, while a
 * forwarding failure is passed to IAMLoggingHelper.logException. The nested objects only hold
 * string constants for callers.
 */
package com.selrivio.inappmarket.service.analytics

import com.selrivio.inappmarket.utils.IAMLoggingHelper
import com.selrivio.sdk.utils.SDKLoggingHelper
import com.selrivio.SelriVioSDK

/**
 * Forwards analytics events, ad revenue and user properties to the host's
 * client callback. All forwarding is wrapped in try/catch so an analytics
 * failure never crashes a caller.
 */
object IAMGoogleAnalytics {

    /**
     * Event names. Names starting with "AM_" are also written to the log by sendAdEvent when debug
     * mode is on.
     */
    object AnalyticsEvents {
        const val PLAY_GAMES = "PlayGames"
        const val ADMOB = "AM_Admob"
        const val INTERSTITIAL = "AM_Interstitial"
        const val REWARDED = "AM_Rewarded"
        const val BANNER = "AM_Banner"
        const val NATIVE = "AM_Native"
        const val APP_OPEN = "AM_AppOpen"
        const val CONSENT = "AM_Consent"
        const val IN_APP_REVIEW = "InAppReview"
        const val PLAYER_NAME_REPAIR = "PlayerNameRepair"
        const val PRODUCT_PICKER = "ProductPicker"
        const val PUSH_NOTIFICATION = "PushNotification"
        const val SETTINGS = "Settings"
        const val PROFILE = "Profile"
        const val QUICK_MATCH = "QuickMatch"
        const val PLAY_ONLINE_INVITATION = "PlayOnlineInvitation"

        object PlayOnlineInvitationState {
            const val IGNORED = "Ignored"
            const val DISMISSED = "Dismissed"
            const val ACCEPTED = "Accepted"
            const val CLIENT_DECLINED = "ClientDeclined"
            const val RECEIVED = "Received"
            const val SHOWN = "Shown"
            const val APP_BACKGROUNDED = "AppBackgrounded"
            const val NOTIFICATION_POSTED = "NotificationPosted"
            const val SCREEN_OPTED_OUT = "ScreenOptedOut"
            const val BOT_INVITE_BLOCKED = "BotInviteBlocked"
        }

        object PushNotificationState {
            const val TYPED = "Typed"
            const val UNTYPED = "Untyped"
            const val DEEPLINK = "Deeplink"
        }
    }

    /**
     * Parameter keys for callers to use. Nothing in this object checks that they are used.
     */
    object AnalyticsParams {
        const val TARGET = "target"
        const val ACTION = "Action"
        const val CATEGORY = "Category"
        const val LABEL = "Label"
        const val SEGMENT = "segment"
        const val STATE = "State"
        const val EXTRA_DATA = "extra_data"
    }

    /**
     * The label also serves as the event name. For example, sendEvent("Settings", "Open", "Theme")
     * forwards event "Theme", category "Settings", action "Open", label "Theme" and an empty
     * clarityName.
     */
    fun sendEvent(eventCategory: String, eventAction: String, eventLabel: String) {
        forward(eventLabel, eventCategory, eventAction, eventLabel)
    }

    fun sendCustomEvent(event: String, eventCategory: String, eventAction: String, eventLabel: String) {
        forward(event, eventCategory, eventAction, eventLabel)
    }

    /**
     * Category and action are sent as empty strings, and the label is also used as the event name.
     */
    fun sendTracker(eventLabel: String) {
        forward(eventLabel, "", "", eventLabel)
    }

    /**
     * The log line uses clarity as its name when clarity is not blank. The callback always gets
     * the original event, params and clarity unchanged.
     */
    fun sendAdEvent(event: String, params: Map<String, String>, clarity: String = "") {
        // Ad events are echoed to the log when the host runs in debug mode
        if (event.startsWith("AM_")) {
            // An exception from the debug check is dropped, so the forwarding below still runs.
            try {
                // For example, event "AM_Banner" with clarity "BannerShown" is logged as
                // "BannerShown {…}", while blank clarity logs "AM_Banner {…}".
                val eventName = if (clarity.isBlank()) event else clarity
                val debugMode = SelriVioSDK.getInstance().clientCallback.debugMode()
                if (debugMode) {
                    SDKLoggingHelper.log("SelriVioAdLog", "${eventName} ${params}")
                }
            } catch (_: Exception) {
            }
        }
        // Runs for every event, whether or not it has the "AM_" prefix.
        try {
            SelriVioSDK.getInstance().clientCallback.onAnalyticsEvent(event, params, clarity)
        } catch (e: Exception) {
            IAMLoggingHelper.logException("IAMGoogleAnalytics", e)
        }
    }

    fun sendAdRevenue(
        adFormat: String,
        adSource: String,
        valueMicros: Long,
        currencyCode: String,
        precision: String
    ) {
        try {
            val debugMode = SelriVioSDK.getInstance().clientCallback.debugMode()
            if (debugMode) {
                // The "?" placeholder appears only in the log line. onAdRevenue still receives the
                // original adSource, even if it is blank.
                val source = if (adSource.isBlank()) "?" else adSource
                SDKLoggingHelper.log("SelriVioAdLog", "AdPaid format=$adFormat source=$source value=${valueMicros}micros currency=$currencyCode precision=$precision")
            }
        } catch (_: Exception) {
        }
        // This sits in its own try, so a failure in the debug logging above cannot stop revenue
        // from being forwarded.
        try {
            SelriVioSDK.getInstance().clientCallback.onAdRevenue(
                adFormat, adSource, valueMicros, currencyCode, precision
            )
        } catch (e: Exception) {
            IAMLoggingHelper.logException("IAMGoogleAnalytics", e)
        }
    }

    /**
     * This is the only public path that passes a caller-supplied clarityName to forward. The other
     * event methods leave it empty.
     */
    fun sendAdStep(event: String, eventCategory: String, eventAction: String, eventLabel: String, clarityName: String) {
        forward(event, eventCategory, eventAction, eventLabel, clarityName)
    }

    /**
     * User property values are always strings, so counts are converted first. For example, 3
     * becomes "3".
     */
    fun setInterstitialAdLoadFailedNoNetworkCountProperty(adLoadFailedCount: Int) {
        forwardProperty("intad_load_nfailed_count", adLoadFailedCount.toString())
    }

    fun setInterstitialAdLoadFailedOtherCountProperty(adLoadFailedCount: Int) {
        forwardProperty("intad_load_ofailed_count", adLoadFailedCount.toString())
    }

    fun setInterstitialAdLoadCountProperty(adLoadCount: Int) {
        forwardProperty("intad_load_count", adLoadCount.toString())
    }

    fun setContinuesSessionWithoutNetworkProperty(sessionCount: Int) {
        forwardProperty("cont_session_no_network", sessionCount.toString())
    }

    fun setGemsQuantityProperties(availableGems: Long) {
        forwardProperty("GEMS", availableGems.toString())
    }

    /**
     * The Boolean is sent as the text "true" or "false".
     */
    fun setRemoveAdsProperty(isRemovedAds: Boolean) {
        forwardProperty("REMOVE_ADS_PRODUCT", isRemovedAds.toString())
    }

    private fun forward(event: String, category: String, action: String, label: String, clarityName: String = "") {
        try {
            SelriVioSDK.getInstance().clientCallback.onAnalyticsEvent(event, category, action, label, clarityName)
        } catch (e: Exception) {
            IAMLoggingHelper.logException("IAMGoogleAnalytics", e)
        }
    }

    /**
     * A failing callback is logged and not rethrown, so a property setter never throws back to its
     * caller.
     */
    private fun forwardProperty(key: String, value: String) {
        try {
            SelriVioSDK.getInstance().clientCallback.onAnalyticsUserProperty(key, value)
        } catch (e: Exception) {
            IAMLoggingHelper.logException("IAMGoogleAnalytics", e)
        }
    }
}
