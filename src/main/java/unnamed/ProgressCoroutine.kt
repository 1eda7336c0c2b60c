/*
 * Runs one of two suspending jobs chosen by variant. Variant 0 animates the holder's Animator to
 * value using the MotionSpec in label, suspending at most once. Variant 1 reads the duration scale
 * from the scope's context once. Then, while the scope is active, it waits for a frame on the
 * context's frame clock with a FrameStep built from the FrameDriver in label and that scale.
 * caseId is the resume point, and the receiver and value fields keep the scope and scale across
 * each suspension.
 */
package unnamed

class ProgressCoroutine : ContinuationBase, Function2Type {

    private var caseId: Int = 0

    // 0 animates the holder's animatable, 1 runs the frame loop
    private val variant: Int

    /**
     * Variant 0 holds the AnimatableHolder here. Variant 1 holds its scope, which create sets and
     * which is stored again before each frame wait.
     */
    private var receiver: Any?

    private var value: Float

    /**
     * Holds a MotionSpec for variant 0 or a FrameDriver for variant 1.
     */
    private val label: Any?

    constructor(
        holder: AnimatableHolder,
        value: Float,
        label: MotionSpec,
        completion: ContinuationHandle?
    ) : super(2, completion) {
        variant = 0
        receiver = holder
        this.value = value
        this.label = label
    }

    constructor(driver: FrameDriver, completion: ContinuationHandle?) : super(2, completion) {
        variant = 1
        receiver = null
        value = 0f
        label = driver
    }

    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        // Variant 0 ignores value, while variant 1 takes it as its scope.
        return when (variant) {
            0 -> ProgressCoroutine(receiver as AnimatableHolder, this.value, label as MotionSpec, completion)
            else -> {
                val coroutine = ProgressCoroutine(label as FrameDriver, completion)
                coroutine.receiver = value
                coroutine
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ScopeHandle, p2 as ContinuationHandle) as ProgressCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                val done: Any? = UnitValue.INSTANCE
                if (caseId != 0) {
                    if (caseId == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animatable = (receiver as AnimatableHolder).animatable as Animator
                    val target: Float? = value
                    caseId = 1
                    if (Animator.animateTo(animatable, target, label as MotionSpec, this, 12) == SuspendMarker.COROUTINE_SUSPENDED) {
                        return SuspendMarker.COROUTINE_SUSPENDED
                    }
                }
                return done
            }
            else -> {
                val scale: Float
                val scope: ScopeHandle
                if (caseId != 0) {
                    if (caseId != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scale = value
                    scope = receiver as ScopeHandle
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = receiver as ScopeHandle
                    // The scale is computed once per run, so a later change in the context's
                    // duration scale does not reach this loop's FrameSteps.
                    scale = AnimationUtils.durationScale(scope.getScopeContext())
                }
                // isActive is checked again after every resumed frame, and once the scope is no
                // longer active the loop returns Unit.
                while (ScopeUtils.isActive(scope)) {
                    val step = FrameStep(label as FrameDriver, scale)
                    receiver = scope
                    value = scale
                    caseId = 1
                    if (FrameClocks.frameClock(context).withFrame(step, this) == SuspendMarker.COROUTINE_SUSPENDED) {
                        return SuspendMarker.COROUTINE_SUSPENDED
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
