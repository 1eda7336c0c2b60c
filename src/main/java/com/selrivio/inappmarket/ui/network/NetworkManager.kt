package com.selrivio.inappmarket.ui.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import unnamed.AppContextHolder

/**
 * Tells whether the device has a network that reaches the internet, from the platform's
 * ConnectivityManager (needs ACCESS_NETWORK_STATE).
 */
object NetworkManager {
    fun isConnected(): Boolean {
        val manager = AppContextHolder.getContext().getSystemService(ConnectivityManager::class.java)
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
