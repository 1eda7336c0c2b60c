package com.selrivio.sdk.callback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.u_2
import com.selrivio.inappmarket.data.entity.IAMInventoryItem
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.sdk.entity.FirebasePushNotificationType
import com.selrivio.sdk.entity.OfflineStats
import com.selrivio.sdk.entity.PushNotification
import com.selrivio.sdk.entity.SDKTheme
import ads.AdType
import tg.p_2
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
    fun startOnlineGameFromBadges(context: Context)
    fun startOnlineGameFromLeague(context: Context)


    fun debugMode(): Boolean
    fun appVersion(): Int

    /**
     * The result is built from both the parsed notification and the raw message bundle.
     */
    fun parseDeeplink(pushNotification: PushNotification, bundle: Bundle): u_2
    fun clientPushNotification(id: Int): FirebasePushNotificationType
    fun notificationSmallIconId(path: String): Int
    fun notificationIconId(path: String): Int
    fun pushNotificationDefaultIntent(notificationId: Int): Intent

    fun sdkTheme(): SDKTheme

    fun onSignInSuccess(isNewUser: Boolean, oldAppVersion: Int)

    fun onSignOut()

    // InAppStore
    fun inventoryItem(productId: String, productType: IAMProductType): IAMInventoryItem?
    fun supportedInventoryItemList(productType: IAMProductType): List<IAMInventoryItem>

    /**
     * The return type is p_2, not a Boolean.
     */
    fun canRequestInAppReview(): p_2

    //admob
    fun admobAdUnitId(adType: AdType): String
    fun admobAppId(): String
    fun canRequestAds(): Boolean

    fun gameVariantTitle(gameVariant: Int): String
    fun gameVariantImage(gameVariant: Int): Int

}
