package unnamed

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/** Draws the eye to a view: [track] makes it pulse like a tapping finger until it is stopped. */
object ClickTracker {
    @JvmStatic
    fun track(view: View) {
        val pulse = ScaleAnimation(1f, 0.85f, 1f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        pulse.duration = 500
        pulse.repeatMode = Animation.REVERSE
        pulse.repeatCount = Animation.INFINITE
        view.startAnimation(pulse)
    }
}
