package com.selrivio.sdk.client.multiplayer.friends.inbox

import android.os.Handler
import android.os.Looper
import com.selrivio.sdk.entity.PushNotification

/**
 * Hands game invitations to the screen in front: the screen registers its callback while resumed.
 * An invitation that arrives while no screen is registered is kept and handed to the next one.
 */
class InvitationReceiver {
    private var callback: InvitationCallback? = null
    private var pending: PushNotification? = null

    fun registerInvitationCallback(invitationCallback: InvitationCallback) {
        callback = invitationCallback
        pending?.let { pending = null; invitationCallback.onInvitationReceived(it) }
    }

    fun unregisterInvitationCallback(invitationCallback: InvitationCallback) {
        if (callback === invitationCallback) callback = null
    }

    /** Whether a screen is in front to show an invitation. */
    fun hasScreen(): Boolean = callback != null

    /** Drops an invitation kept from before, so a screen that opens shows only new ones. */
    fun resetListener() {
        pending = null
    }

    /** An invitation has arrived (a push with "opponent_uid"): shown on the main thread. */
    fun onInvitation(notification: PushNotification) {
        Handler(Looper.getMainLooper()).post {
            val target = callback
            if (target != null) target.onInvitationReceived(notification) else pending = notification
        }
    }
}
