package com.selrivio.sdk.callback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.app.TaskStackBuilder
import com.selrivio.GameRootActivity
import com.selrivio.inappmarket.data.entity.IAMInventoryItem
import com.selrivio.inappmarket.data.entity.IAMProduct
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.sdk.entity.FirebasePushNotificationType
import com.selrivio.sdk.entity.OfflineStats
import com.selrivio.sdk.entity.PushNotification
import com.selrivio.sdk.entity.SDKTheme
import unnamed.AdUnitType
import unnamed.fb4
import unnamed.fv4
import unnamed.gy0
import unnamed.ib4
import unnamed.kt0
import unnamed.qt0
import com.selrivio.badges.model.Badge
import com.selrivio.badges.model.BadgeCategory

/**
 * These are hooks the SDK calls for data and behaviour that it does not hold itself.
 */
interface ClientCallback {

    fun logException(tag: String, e: Exception)

    fun badges(): List<Badge>
    /**
     * The result is nullable, so callers must handle an id that matches no badge.
     */
    fun badgeById(id: Int): Badge?
    fun badgeCategories(): List<BadgeCategory>
    /**
     * This is a suspend function, so it can only be called from a coroutine.
     */
    suspend fun badgeComputationData(): Any?

    fun lastPlayTime(): Long
    fun offlineStats(): OfflineStats
    fun sessionCount(): Int
    fun avatarOldImage(avatarId: String): String

    fun showOfflineStats(context: Context)
    fun startOnlineGame(activity: GameRootActivity, intent: Intent)
    fun requestGameVariantSelection(activity: GameRootActivity, gameMode: Int): Boolean
    fun selectedGameVariant(): Int
    fun isSelectedGameVariantValid(gameVariant: Int): Boolean


    fun debugMode(): Boolean
    fun appVersion(): Int
    fun appName(): String
    fun appShareLink(): String

    fun onAnalyticsEvent(category: String, action: String, label: String, value: String, metaDetails: String)
    fun onAnalyticsEvent(category: String, params: Map<String, String>, action: String)
    fun onAnalyticsUserProperty(property: String, value: String)
    fun onAdRevenue(format: String, networkName: String, valueMicros: Long, currencyCode: String, precision: String)

    /**
     * The result is built from both the parsed notification and the raw message bundle.
     */
    fun parseDeeplink(pushNotification: PushNotification, bundle: Bundle): TaskStackBuilder
    fun clientPushNotification(id: Int): FirebasePushNotificationType
    fun notificationSmallIconId(path: String): Int
    fun notificationIconId(path: String): Int
    fun pushNotificationDefaultIntent(notificationId: Int): Intent
    fun intentForScreenId(screenId: Int): Intent

    fun sdkTheme(): SDKTheme

    fun onSignInSuccess(isNewUser: Boolean, oldAppVersion: Int)

    fun onSignOut()

    // InAppStore
    fun inventoryItem(productId: String, productType: IAMProductType): IAMInventoryItem?
    fun supportedInventoryItemList(productType: IAMProductType): List<IAMInventoryItem>
    fun onInventoryProductPurchased(product: IAMProduct, productId: String)

    /**
     * Whether the in-app review may be asked for now, and the code of the rule that decided it.
     */
    fun canRequestInAppReview(lastShownTime: Long, lastNotShownTime: Long): Pair<Boolean, String>

    //admob
    fun admobAdUnitId(adType: AdUnitType): String
    fun admobAppId(): String
    fun canRequestAds(): Boolean
    fun ensureAdsInitialized(activity: Activity)
    fun appOpenAdLoaderSplashView(activity: Activity): View
    /** A full-screen ad that paused the game's background music is gone: the music may play again. */
    fun onBackgroundMusicResume()

    fun gameVariantTitle(gameVariant: Int): String
    fun gameVariantImage(gameVariant: Int): Int

    /** The app's drawable for a screen background id; null where the app sets none. */
    fun composeDrawable(id: Int): Drawable? = null

    // Theme hooks of the SDK's Compose screens, in Compose's compiled form (the composer and the
    // changed flags follow the value); Compose stands in under its shrunk names (stubs/unnamed).
    /** The app's color (a Compose color value) for a theme color id; transparent where none. */
    fun composeColor_XeAY9LY(colorIdRes: Int, composer: gy0, changed: Int): Long = kt0.f

    /** The app's painter for a theme image id; a transparent fill where none. */
    fun composePainter(id: Int, composer: gy0, changed: Int): fv4 = qt0(kt0.f)

    /** The app's modifier for a theme surface id; the empty modifier where none. */
    fun composeModifier(id: Int, composer: gy0, changed: Int): ib4 = fb4.a

}
