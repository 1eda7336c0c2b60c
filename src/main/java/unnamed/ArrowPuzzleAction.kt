/*
 * Turns an integer action id into one call on the arrow puzzle game-play activity. The instance
 * works as a no-argument function, so it can be handed over as a callback and run later. Most ids
 * forward to the activity's primary, secondary or default action, or hide its popup. Id 2 plays
 * the collision beep and id 3 vibrates. Id 9 hides the overlay view, and id 10 starts the looping
 * pinch hint animation, which is stored on the activity.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.tictactoe.view.arrow.activity.ArrowPuzzleGamePlayActivity

private const val PREF_ARROW_PINCH_HINT_ONCE = "pref_arrow_pinch_hint_once"

class ArrowPuzzleAction(
    private val activity: ArrowPuzzleGamePlayActivity,
    private val actionId: Int
) : () -> Unit {

    override fun invoke() {

        when (actionId) {

            0 -> activity.performPrimaryAction()

            1 -> activity.hidePopup()

            2 -> SoundManager.playBeep(activity, SoundType.ARROW_COLLISION)

            3 -> {
                // The 120 ms vibration is skipped when the activity is already finishing.
                if (!activity.isFinishing) {
                    SoundManager.vibrate(activity, 120L, true)
                }
            }

            4 -> {
                activity.hidePopup()
            }

            5 -> {
                activity.performSecondaryAction()
            }

            6 -> {
                activity.hidePopup()
            }

            7 -> activity.performPrimaryAction()
            8 -> activity.performSecondaryAction()

            9 -> {
                activity.getBinding().overlayView.apply {
                    ViewUtils.prepareForHide(this)
                    visibility = View.INVISIBLE
                }
            }

            // The hint starts only while the popup is hidden and the flag has not been set, and
            // the flag is set before the animation starts.
            10 -> {
                // The pinch hint animation is shown only once
                if (activity.getBinding().popupContainer.visibility != View.VISIBLE &&
                    !PrefUtils.getBoolean(activity, PREF_ARROW_PINCH_HINT_ONCE)
                ) {
                    AdInfoUtils.putBoolean(activity, PREF_ARROW_PINCH_HINT_ONCE, true)
                    activity.getBinding().pinchHintLayout.visibility = View.VISIBLE
                    val ring = activity.getBinding().pinchHintStartImage
                    val arrow = activity.getBinding().pinchHintEndImage
                    val gridWidth = activity.getBinding().boardContainer.width.toFloat()

                    // Any earlier hint animator is cancelled first, so two loops never drive the
                    // same hint views.
                    activity.pinchHintAnimator?.cancel()

                    // Progress runs linearly from 0 to 1 every 2300 ms and repeats without end
                    // until cancelled, and the listener is given the board width measured at this
                    // moment.
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = 2300L
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = LinearInterpolator()
                        addUpdateListener(
                            ArrowHintUpdateListener(gridWidth, ring, arrow)
                        )
                        start()
                    }.let { activity.pinchHintAnimator = it }
                }
            }

            else -> activity.performDefaultAction()
        }
    }
}
