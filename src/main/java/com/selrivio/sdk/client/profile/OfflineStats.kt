package com.selrivio.sdk.client.profile

import com.selrivio.SdkProvider

/**
 * Suspends until the client callback returns. It runs on the caller's dispatcher.
 */
suspend fun fetchOfflineStats() = SdkProvider.instance().clientCallback().offlineStats()
