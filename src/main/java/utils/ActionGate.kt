package utils

import android.app.Activity
import android.view.View
import com.selrivio.tictactoe.model.Callback
import java.util.WeakHashMap

/**
 * Runs a tap's action at most once per short window for each tapped view, so a double tap does not
 * open a screen or popup twice.
 */
object ActionGate {
    private const val WINDOW_MS = 500L
    private val lastRun = WeakHashMap<View, Long>()

    @JvmStatic
    fun run(view: View, activity: Activity, callback: Callback) {
        val now = android.os.SystemClock.elapsedRealtime()
        val last = lastRun[view]
        if (last != null && now - last < WINDOW_MS) return
        lastRun[view] = now
        callback.call()
    }
}
