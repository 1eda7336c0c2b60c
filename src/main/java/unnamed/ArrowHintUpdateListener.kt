package unnamed

import android.animation.ValueAnimator
import android.view.View

/**
 * The arrow puzzle's pinch hint: two marks start together at the board's centre and move apart
 * to a quarter of [gridWidth] on each side, showing a two-finger spread; they fade out at the end
 * of each round.
 */
class ArrowHintUpdateListener(
    private val gridWidth: Float,
    private val start: View,
    private val end: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        val spread = fraction * gridWidth / 4f
        start.translationX = -spread
        start.translationY = spread
        end.translationX = spread
        end.translationY = -spread
        val alpha = if (fraction < 0.8f) 1f else (1f - fraction) / 0.2f
        start.alpha = alpha
        end.alpha = alpha
    }
}
