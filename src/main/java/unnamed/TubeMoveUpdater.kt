package unnamed

import android.animation.ValueAnimator
import com.selrivio.tictactoe.model.watersort.Tube

/**
 * Moves a pouring WaterSort tube: for the first [liftFraction] of the animation the source tube
 * travels from (x, y) to the pour point (targetX, targetY) tilting to [tiltAngle]; for the rest
 * ([pourFraction]) it turns on to [pourAngle] while its [count] top colours run out of it one by
 * one into [targetTube], which fills as they come. [poured] counts the colours gone; [done] is set
 * and [recorder] told once all are.
 */
class TubeMoveUpdater(
    @JvmField val poured: PourState,
    @JvmField val liftFraction: Double,
    @JvmField val sourceTube: Tube,
    @JvmField val targetX: Double,
    @JvmField val x: Float,
    @JvmField val targetY: Double,
    @JvmField val y: Double,
    @JvmField val tiltAngle: Double,
    @JvmField val pourFraction: Double,
    @JvmField val pourAngle: Double,
    @JvmField val targetTube: Tube,
    @JvmField val count: Int,
    @JvmField val done: PourCounter,
    @JvmField val controller: GameController2,
    @JvmField val sourceIndex: Int,
    @JvmField val targetIndex: Int,
    @JvmField val animator: ValueAnimator,
    @JvmField val recorder: MoveRecorder
) : ValueAnimator.AnimatorUpdateListener {

    init {
        controller.busy = true
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val view = sourceTube.tubeContainerView ?: return
        val fraction = animation.animatedFraction.toDouble()
        if (fraction <= liftFraction) {
            val t = if (liftFraction > 0) fraction / liftFraction else 1.0
            view.x = (x + (targetX - x) * t).toFloat()
            view.y = (y + (targetY - y) * t).toFloat()
            view.rotation = (tiltAngle * t).toFloat()
            return
        }
        val t = if (pourFraction > 0) ((fraction - liftFraction) / pourFraction).coerceIn(0.0, 1.0) else 1.0
        view.x = targetX.toFloat()
        view.y = targetY.toFloat()
        view.rotation = (tiltAngle + (pourAngle - tiltAngle) * t).toFloat()
        if (poured.value < 0) poured.value = 0
        val due = minOf(count, (t * count + 1e-6).toInt())
        while (poured.value < due) {
            sourceTube.popColor()
            if (++poured.value == due) sourceTube.renderColors()
        }
        targetTube.renderColorsWithFraction(t.toFloat(), count)
        if (poured.value >= count && !done.isComplete) {
            done.isComplete = true
            recorder.record(sourceIndex, targetIndex, count)
        }
    }
}
