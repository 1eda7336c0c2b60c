package com.selrivio.sdk.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.ImageView
import java.net.URL

/** Network state for the SDK screens, and pictures fetched from the network. */
object SDKNetworkHelper {

    /** Whether the device has a network that reaches the internet. */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Shows [placeholder] in [imageView], then the picture at [url] once it has loaded, unless the
     * view has been given another picture by then (its tag holds the url it waits for).
     */
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView, placeholder: Int) {
        imageView.setImageResource(placeholder)
        imageView.tag = url
        if (url.isNullOrEmpty()) return
        Thread {
            try {
                val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) } ?: return@Thread
                imageView.post { if (imageView.tag == url) imageView.setImageBitmap(bitmap) }
            } catch (e: Exception) {
                SDKLoggingHelper.log("SDKNetworkHelper", e)
            }
        }.start()
    }
}
