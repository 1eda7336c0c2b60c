/*
 * Immutable subscription purchase record; its state is kept as a raw integer.
 */
package com.selrivio.tictactoe.model

class Subscription(
  val skuId: String,
  val orderId: String,
  val purchaseToken: String,
  val purchaseTime: Long,
  val purchaseState: Int,
  val isAcknowledged: Boolean,
  val autoRenewing: Boolean
)
