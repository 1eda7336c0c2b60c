package com.selrivio.sdk.firebase

import android.app.PendingIntent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selrivio.SelriVioSDK
import com.selrivio.sdk.entity.PushNotification

/**
 * Receives the SDK's Firebase Cloud Messaging data messages ("notification_id", "path", "body";
 * the other keys, such as "opponent_uid" or "room_id", are the extras). An invitation
 * ("onlineinvite") while a screen of the game is in front shows there as its snackbar; any other
 * message is posted as a notification that opens the screen its path names.
 */
class SDKFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val sdk = SelriVioSDK.getInstance()
        val id = data["notification_id"]?.toIntOrNull() ?: 0
        val path = data["path"]
        val notification = PushNotification(id, path, data["body"], data)
        val receiver = sdk.getInvitationReceiver()
        if (path == "onlineinvite" && receiver.hasScreen()) {
            receiver.onInvitation(notification)
            return
        }

        val callback = sdk.clientCallback
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val contentIntent = if (path == null) {
            PendingIntent.getActivity(this, id, callback.pushNotificationDefaultIntent(id), flags)
        } else {
            val extras = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
            callback.parseDeeplink(notification, extras).getPendingIntent(id, flags)
        }
        val channel = path ?: "default"
        val manager = NotificationManagerCompat.from(this)
        manager.createNotificationChannel(NotificationChannelCompat.Builder(channel,
            NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(callback.appName()).build())
        manager.notify(id, NotificationCompat.Builder(this, channel)
            .setSmallIcon(callback.notificationSmallIconId(channel))
            .setLargeIcon(BitmapFactory.decodeResource(resources, callback.notificationIconId(channel)))
            .setContentTitle(callback.appName())
            .setContentText(notification.body)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build())
    }
}
