package com.selrivio.sdk.entity;

/**
 * A kind of push notification the client app defines; the app's
 * com.selrivio.tictactoe.model.FirebasePushNotificationType enum implements it.
 */
public interface FirebasePushNotificationType {
}
