/*
 * Runs one animation of an animator toward a plan's target and reports how it ended. The first
 * step seeds the animator's velocity from input through its converter and sets the target and
 * running states. It then builds a new AnimState from the animator's current value, velocity, last
 * frame time and running flag, and hands it, a fresh BooleanFlag and a frame handler to
 * AnimationUtils.runAnimation with timeoutMillis. On completion the flag picks BoundReached or
 * Finished, endAnimation runs, and a TaggedPair of the state and reason is returned.
 */
package unnamed

import java.util.concurrent.CancellationException

class LoadingStateCoroutine(
    private val animator: Animator,
    private val input: Any?,
    private val source: AnimationPlan,
    private val timeoutMillis: Long,
    completion: ContinuationHandle?
) : ContinuationBase(1, completion), Function1Type {

    /**
     * These hold the state and flag across the single suspension, since the locals are gone when
     * invokeSuspend runs again.
     */
    private var animationState: AnimState? = null

    private var boundFlag: BooleanFlag? = null

    private var label: Int = 0

    override fun create(completion: ContinuationHandle): ContinuationHandle {
        return LoadingStateCoroutine(animator, input, source, timeoutMillis, completion)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as ContinuationHandle) as LoadingStateCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val plan = source
        val anim = animator
        val flag: BooleanFlag
        val state: AnimState
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            flag = boundFlag!!
            state = animationState!!
            try {
                ResultChecks.throwOnFailure(result)
            } catch (e: CancellationException) {
                anim.endAnimation()
                throw e
            }
        } else {
            ResultChecks.throwOnFailure(result)
            try {
                anim.state.velocity = anim.converter.toVector.invoke(input) as VectorValue
                val target = plan.targetValue
                anim.targetState.setValue(target)
                anim.runningState.setValue(java.lang.Boolean.TRUE)
                val current = anim.state
                val value = current.valueState.getValue()
                val velocity = VectorUtils.copy(current.velocity)
                val lastFrame = current.lastFrameTimeNanos
                val running = current.running
                state = AnimState(current.converter, value, velocity, lastFrame, Long.MIN_VALUE, running)
                flag = BooleanFlag()
                val handler = AnimationFrameHandler(anim, state, flag, 0)
                animationState = state
                boundFlag = flag
                label = 1
                if (AnimationUtils.runAnimation(state, plan, timeoutMillis, handler, this) == SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
            } catch (e: CancellationException) {
                anim.endAnimation()
                throw e
            }
        }
        try {
            // The flag was passed to AnimationFrameHandler, and a true value here picks
            // BoundReached.
            val reason = if (flag.value) EndReason.BoundReached else EndReason.Finished
            anim.endAnimation()
            return TaggedPair(7, state, reason)
        } catch (e: CancellationException) {
            anim.endAnimation()
            throw e
        }
    }
}
