package com.selrivio.badges.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import com.selrivio.GameRootActivity
import unnamed.NoArgFunction

/**
 * Shares an unlocked badge as text: the message and the badge's name. [onShareClicked] runs first,
 * then [onSuccess] once a share screen opened, or [onFailure] when none could.
 */
object BadgeSocialShareHelper {
    private const val WHATSAPP_PACKAGE = "com.whatsapp"

    private fun text(badgeName: String, message: String) = "$message $badgeName"

    private fun send(badgeName: String, message: String) = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text(badgeName, message))

    private fun start(
        activity: GameRootActivity, intent: Intent, onShareClicked: NoArgFunction,
        onSuccess: NoArgFunction, onFailure: NoArgFunction
    ): Any? {
        onShareClicked.invoke()
        return try {
            activity.startActivity(intent)
            onSuccess.invoke()
        } catch (e: ActivityNotFoundException) {
            onFailure.invoke()
        }
    }

    /** Through the system's share sheet. */
    @JvmStatic
    fun shareBadge(
        badgeName: String, activity: GameRootActivity, onShareClicked: NoArgFunction, view: View,
        onSuccess: NoArgFunction, onFailure: NoArgFunction, message: String
    ): Any? = start(activity, Intent.createChooser(send(badgeName, message), null), onShareClicked, onSuccess, onFailure)

    /** Straight to WhatsApp; fails when it is not installed. */
    @JvmStatic
    fun shareBadgeAlternate(
        badgeName: String, activity: GameRootActivity, onShareClicked: NoArgFunction, view: View,
        onSuccess: NoArgFunction, onFailure: NoArgFunction, message: String
    ): Any? = start(activity, send(badgeName, message).setPackage(WHATSAPP_PACKAGE), onShareClicked, onSuccess, onFailure)

    /** To the app the system picks for text. */
    @JvmStatic
    fun shareBadgeDefault(
        badgeName: String, activity: GameRootActivity, onShareClicked: NoArgFunction, view: View,
        onSuccess: NoArgFunction, onFailure: NoArgFunction, message: String
    ): Any? = start(activity, send(badgeName, message), onShareClicked, onSuccess, onFailure)

    /**
     * Runs [onGranted] once the activity holds every permission in [permissions]; else asks for
     * them when [request] is set (request code from [code]), and runs [onDismiss].
     */
    @JvmStatic
    fun m(
        onGranted: NoArgFunction, activity: GameRootActivity, view: View, request: Boolean,
        permissions: Array<String>, onDismiss: NoArgFunction, code: String
    ) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted.invoke()
            return
        }
        if (request) ActivityCompat.requestPermissions(activity, permissions, code.hashCode() and 0xffff)
        onDismiss.invoke()
    }
}
