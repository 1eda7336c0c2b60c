package com.selrivio.sdk.client.multiplayer.friends.inbox

import com.selrivio.sdk.entity.PushNotification

/** Told of a game invitation that reached the app while one of its screens is in front. */
fun interface InvitationCallback {
    fun onInvitationReceived(notification: PushNotification)
}
