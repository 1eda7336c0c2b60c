package com.selrivio.inappmarket.data.entity

/**
 * The requester of a reward ad, told when the ad could not be shown.
 */
interface IAMRewardAdRequestCallback {
    fun onRewardedAdFailedToShow()
}
