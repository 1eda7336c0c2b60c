/*
 * A suspend action that moves a SeekableAnimationState to a target value. Kind 0, set by the
 * transition-first constructor, runs a seek animation. Kind 1, set by the state-first constructor,
 * snaps the state to the target. Both kinds call transition.onTransitionEnd only after their state
 * work.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class AnimateValueContinuation private constructor(
    private val kind: Int,
    private val state: SeekableAnimationState,
    private val targetValue: Any,
    private val transition: AnimationTransition,
) : suspend () -> Unit {

    constructor(
        transition: AnimationTransition,
        state: SeekableAnimationState,
        targetValue: Any,
    ) : this(0, state, targetValue, transition)

    constructor(
        state: SeekableAnimationState,
        targetValue: Any,
        transition: AnimationTransition,
    ) : this(1, state, targetValue, transition)

    override suspend fun invoke() {
        when (kind) {
            0 -> {
                // coroutineScope suspends until the seek lambda and its children finish, so the
                // end callback cannot run early.
                coroutineScope(SeekAnimationLambda(state, targetValue, transition, null, 8))
                transition.onTransitionEnd()
            }
            else -> {
                // Jumps straight to the target value
                state.endAllAnimations()
                val targetHolder = state.targetState
                state.lastFrameTimeNanos = Long.MIN_VALUE
                state.setFraction(0.0f)
                val currentValue = state.currentState.value
                // Picks the marker for resetAnimationFraction: -4 if the target equals the current
                // value, -5 if it equals the held target, otherwise -3. For example, current A,
                // held B and target C gives -3.
                val fraction = if (targetValue == currentValue) {
                    -4.0f
                } else if (targetValue == targetHolder.value) {
                    -5.0f
                } else {
                    -3.0f
                }
                transition.updateTarget(targetValue)
                transition.setPlayTimeNanos(0L)
                targetHolder.value = targetValue
                state.setFraction(0.0f)
                state.updateCurrentState(targetValue)
                transition.resetAnimationFraction(fraction)
                // Only a target that matched neither the current nor the held value starts the
                // pending animations.
                if (fraction == -3.0f) {
                    state.runAnimations()
                }
                transition.onTransitionEnd()
            }
        }
    }
}
