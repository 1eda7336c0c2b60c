package utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.TextView

/**
 * Visual feedback for text that acts as a button.
 */
object TextEffects {
    /** Dims the text while it is pressed. The touch is not consumed, so clicks still arrive. */
    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun applyClickEffect(textView: TextView, context: Context) {
        textView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }
}
