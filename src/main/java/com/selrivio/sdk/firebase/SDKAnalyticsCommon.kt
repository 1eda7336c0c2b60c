package com.selrivio.sdk.firebase

import android.content.Context
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics

/**
 * The SDK screens' analytics: each event goes to the game's analytics through its client callback.
 */
object SDKAnalyticsCommon {
    @JvmStatic
    fun sendCustomEvent(context: Context, event: String, category: String, action: String, label: String) {
        IAMGoogleAnalytics.sendCustomEvent(event, category, action, label)
    }
}
