package notification

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import unnamed.AppContextHolder

/**
 * Sets up the app's notifications and tells whether the user lets the app post them.
 */
object AppInitializer {
    /** Registers the app's notification channel; registering it again changes nothing. */
    @JvmStatic
    fun initialize() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val context = AppContextHolder.context()
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannel(context.packageName, context.applicationInfo.loadLabel(context.packageManager),
                NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    /**
     * From Android 13 on, the POST_NOTIFICATIONS permission; before that, whether notifications
     * are enabled for the app.
     */
    @JvmStatic
    fun isNotificationPermissionGranted(): Boolean {
        val context = AppContextHolder.context()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }
}
