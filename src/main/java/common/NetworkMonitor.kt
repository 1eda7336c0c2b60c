package common

import android.content.Context
import com.selrivio.inappmarket.ui.network.NetworkManager

/**
 * Whether the device has a network that reaches the internet, as the market's NetworkManager
 * tells it.
 */
object NetworkMonitor {
    @JvmStatic
    fun isOnline(context: Context): Boolean = NetworkManager.isConnected()
}
