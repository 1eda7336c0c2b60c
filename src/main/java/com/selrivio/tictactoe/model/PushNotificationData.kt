/*
 * Marker type for decoded notification extra data; it declares no members.
 */
package com.selrivio.tictactoe.model

interface PushNotificationData
