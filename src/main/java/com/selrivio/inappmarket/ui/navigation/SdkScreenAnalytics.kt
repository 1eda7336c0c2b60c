package com.selrivio.inappmarket.ui.navigation

import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics

/** The SDK screens' screen views, logged as the View screens log theirs. */
object SdkScreenAnalytics {

    /** One view of [screenName] in [category]; the action and label repeat the screen's name. */
    @JvmStatic
    fun logScreenView(screenName: String, category: String) {
        IAMGoogleAnalytics.sendCustomEvent(screenName, category, screenName, screenName)
    }
}
