/*
 * Immutable payload of one push notification; only extra may be null, every other field is
 * required.
 */
package com.selrivio.tictactoe.model

data class FirebasePushNotification(
  val title: String,
  val body: String,
  val summary: String,
  val minAppVersion: Int,
  val maxAppVersion: Int,
  val type: Int,
  val priority: Int,
  val primaryCTA: String,
  val extra: String?
)
