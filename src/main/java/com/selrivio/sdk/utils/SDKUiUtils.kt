/*
 * UI helpers for SDK screens: null-or-empty text tests, US number grouping, player pictures and
 * popup scale animations. Every picture method ends in showPlayerImage, which prefers an inventory
 * avatar from the SDK client callback and otherwise loads a URL over a placeholder. The colorRes
 * overloads paint the view's background before handing off.
 */
package com.selrivio.sdk.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.sdk.callback.CommonCallback
import com.selrivio.sdk.entity.LeaderBoardRow
import com.selrivio.sdk.entity.OnlineMatchResult
import com.selrivio.sdk.entity.PlayerInfo
import com.selrivio.sdk.entity.User
import java.text.NumberFormat
import java.util.Locale

/** Text checks, player pictures and popup animations of the SDK's UI code. */
object SDKUiUtils {
    /**
     * Shared by show and hide, so a popup grows and shrinks over the same time.
     */
    private const val POPUP_ANIMATION_MS = 200L

    /**
     * Null and "" both count as empty; " " has length 1 and does not.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    /** A score or rank with grouped thousands: 12345 reads 12,345. */
    @JvmStatic
    fun formatAmount(amount: Long): String = NumberFormat.getNumberInstance(Locale.US).format(amount)

    @JvmStatic
    fun loadPlayerImage(imageView: ImageView, activity: Activity, player: PlayerInfo) =
        showPlayerImage(imageView, null, player.imgUri)

    @JvmStatic
    fun loadPlayerImage(imageView: ImageView, activity: Activity, player: PlayerInfo, colorRes: Int) {
        imageView.setBackgroundColor(activity.getColor(colorRes))
        loadPlayerImage(imageView, activity, player)
    }

    @JvmStatic
    fun loadPlayerImage(imageView: ImageView, activity: Activity, row: LeaderBoardRow, colorRes: Int) {
        imageView.setBackgroundColor(activity.getColor(colorRes))
        // The row's ai and pi fill showPlayerImage's avatarId and url places.
        showPlayerImage(imageView, row.ai, row.pi)
    }

    /** The opponent's picture of a match history row. */
    @JvmStatic
    fun loadPlayerImage(imageView: ImageView, activity: Activity, result: OnlineMatchResult, colorRes: Int) {
        imageView.setBackgroundColor(activity.getColor(colorRes))
        showPlayerImage(imageView, result.opponentAvatarId, result.opponentImg)
    }

    @JvmStatic
    fun loadUserImage(imageView: ImageView, activity: Activity, user: User) =
        showPlayerImage(imageView, user.avatarId, user.playerImg)

    /**
     * The avatar [avatarId] names when the game's inventory has it, else the picture at [url] over
     * the game's first avatar.
     */
    internal fun showPlayerImage(imageView: ImageView, avatarId: String?, url: String?) {
        val callback = SelriVioSDK.getInstance().clientCallback
        // A null or empty avatarId skips the lookup; an id the inventory returns nothing for also
        // leaves avatar null, and both fall through to the URL path.
        val avatar = avatarId?.takeIf { it.isNotEmpty() }?.let { callback.inventoryItem(it, IAMProductType.AVATAR) }
        if (avatar != null) {
            imageView.setImageResource(avatar.productImage())
            imageView.tag = null
            return
        }
        // The placeholder is the first supported avatar's image, or 0 when the game lists no
        // avatars.
        val placeholder = callback.supportedInventoryItemList(IAMProductType.AVATAR).firstOrNull()?.productImage() ?: 0
        SDKNetworkHelper.loadImage(url, imageView, placeholder)
    }

    /** Grows [popupRoot] in from nothing. */
    @JvmStatic
    fun animatePopupShow(popupRoot: View) {
        popupRoot.scaleX = 0f
        popupRoot.scaleY = 0f
        popupRoot.animate().scaleX(1f).scaleY(1f).setDuration(POPUP_ANIMATION_MS).start()
    }

    /** Shrinks [popupRoot] away and fades [popupView] out, then calls [callback]. */
    @JvmStatic
    fun hidePopupView(popupView: ViewGroup, popupRoot: View, callback: CommonCallback) {
        popupView.animate().alpha(0f).setDuration(POPUP_ANIMATION_MS).start()
        // withEndAction runs only if the animation ends normally, so a cancelled shrink never
        // calls back.
        popupRoot.animate().scaleX(0f).scaleY(0f).setDuration(POPUP_ANIMATION_MS)
            .withEndAction { callback.call() }.start()
    }
}
