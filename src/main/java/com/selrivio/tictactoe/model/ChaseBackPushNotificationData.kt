/*
 * Holds the chase-back cutoff in seconds, decoded by Gson from an extras string.
 */
package com.selrivio.tictactoe.model

data class ChaseBackPushNotificationData(
  val cutOffTime: Long
) : PushNotificationData
