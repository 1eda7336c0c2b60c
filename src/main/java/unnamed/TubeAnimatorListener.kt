package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.selrivio.tictactoe.model.watersort.Tube

/**
 * Ends a WaterSort pour ([kind] 2): the source tube swings back upright to its place, both tubes
 * are drawn at rest, and the board takes touches again.
 */
class TubeAnimatorListener(
    @JvmField val sourceTube: Tube,
    @JvmField val targetTube: Tube,
    @JvmField val controller: GameController2,
    @JvmField val kind: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val view = sourceTube.tubeContainerView ?: return
        val start = sourceTube.startFPoint ?: return
        view.animate().x(start.x).y(start.y).rotation(0f).setDuration(300L).withEndAction {
            sourceTube.renderColors()
            targetTube.renderColors()
            controller.busy = false
        }.start()
    }
}
