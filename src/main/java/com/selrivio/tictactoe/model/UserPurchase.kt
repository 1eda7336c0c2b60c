/*
 * Mutable purchase record in a form the Firestore object mapper can build: a no-argument
 * constructor plus var fields with defaults, so a fresh instance has empty strings, zero numbers,
 * a null userId and false flags. The secondary constructor fills every field in one call,
 * including the upSyncPending flag.
 */
package com.selrivio.tictactoe.model

import com.google.firebase.firestore.Exclude

class UserPurchase() {
  var skuId = ""
  var orderId: String = ""
  var purchaseToken: String = ""
  var userId: String? = null
  var purchaseTime: Long = 0
  var purchaseState: Int = 0
  var isAcknowledged: Boolean = false
  var autoRenewing: Boolean = false
  var productUnit: Long = 0

  @Exclude
  var upSyncPending: Boolean = false

  constructor(
    skuId: String,
    orderId: String,
    userId: String?,
    purchaseToken: String,
    purchaseTime: Long,
    purchaseState: Int,
    isAcknowledged: Boolean,
    autoRenewing: Boolean,
    productUnit: Long,
    upSyncPending: Boolean
  ) : this() {
    this.skuId = skuId
    this.orderId = orderId
    this.userId = userId
    this.purchaseToken = purchaseToken
    this.purchaseTime = purchaseTime
    this.purchaseState = purchaseState
    this.isAcknowledged = isAcknowledged
    this.autoRenewing = autoRenewing
    this.productUnit = productUnit
    this.upSyncPending = upSyncPending
  }
}
