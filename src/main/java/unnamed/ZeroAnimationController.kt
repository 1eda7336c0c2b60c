/*
 * Moves value toward zero one frame at a time on the coroutine's frame clock, calling onEnd after
 * each frame. The speed is scaled by any DurationScale in the context. A second run cannot start
 * while one is active, and the frame time, velocity and running flag are reset when a run ends for
 * any reason.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroAnimationController(provider: ServiceProvider) {
    @JvmField
    val mutatorMutex = provider.vectorize(AdInfoUtils.floatConverter)
    @JvmField
    var lastFrameTime = Long.MIN_VALUE
    @JvmField
    var isRunning = false
    @JvmField
    var value = 0f
    @JvmField
    var velocityVector = ZeroVelocityVector

    suspend fun animateToZero(onFrame: OneArgFunction, onEnd: NoArgFunction) {
        // A call made while isRunning is true goes to Errors.illegalState before any state is
        // touched.
        if (isRunning) Errors.illegalState("animateToZero called while previous animation is running")
        // The scale stays at 1 when the context has no DurationScale.
        var scale = 1f
        (coroutineContext[GameAnalytics.POLICY_KIND_12] as DurationScale?)?.let { decayAnimationSpec ->
            scale = decayAnimationSpec.scaleFactor()
        }
        isRunning = true
        try {
            // Frames run while the value is at least 0.01 away from zero. A scale of 0 breaks out
            // after a single frame.
            while (abs(value) >= 0.01f) {
                val frame = AquaError(this, scale, onFrame, 2)
                ClickGuard.frameClock(coroutineContext).withFrame(frame)
                onEnd()
                if (scale == 0f) break
            }
            // Any residue left by the loop, such as 0.005 or whatever remains after a zero-scale
            // break, gets one last frame through FrameStep.
            if (abs(value) != 0f) {
                val finalFrame = FrameStep(8, this, onFrame)
                ClickGuard.frameClock(coroutineContext).withFrame(finalFrame)
                onEnd()
            }
        } finally {
            // Resetting in finally also covers cancellation inside withFrame, so a later call can
            // start cleanly.
            lastFrameTime = Long.MIN_VALUE
            velocityVector = ZeroVelocityVector
            isRunning = false
        }
    }

    companion object {
        @JvmField
        val ZeroVelocityVector = AnimationVector(0f)
    }
}
