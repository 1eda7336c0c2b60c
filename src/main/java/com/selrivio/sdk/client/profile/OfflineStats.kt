/*
 * Fetches offline stats by delegating to the SDK singleton's client callback.
 */
package com.selrivio.sdk.client.profile

import com.selrivio.SelriVioSDK

suspend fun fetchOfflineStats() = SelriVioSDK.getInstance().clientCallback.offlineStats()
