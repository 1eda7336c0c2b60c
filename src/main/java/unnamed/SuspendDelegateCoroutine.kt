/*
 * Wraps delegate.execute as a two-argument suspending function whose first argument is ignored.
 * The first step sets label to 1 and calls execute with this instance as its continuation. It
 * returns the suspension marker if execute suspends. On resume it rethrows any failure and returns
 * Unit.
 */
package unnamed

class SuspendDelegateCoroutine(
    private val delegate: SuspendTarget,
    completion: CoroutineContinuation?,
    private val caseId: Int
) : ContinuationBase(2, completion), Function2Type {

    private var label: Int = 0

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        // Any nonzero caseId becomes 1 in the copy, and the argument value is not kept.
        return if (caseId == 0) {
            SuspendDelegateCoroutine(delegate, completion, 0)
        } else {
            SuspendDelegateCoroutine(delegate, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as CoroutineContinuation) as SuspendDelegateCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        if (label != 0) {
            if (label == 1) {
                ResultChecks.throwOnFailure(result)
            } else {
                Failures.stateError("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
        } else {
            ResultChecks.throwOnFailure(result)
            label = 1
            if (delegate.execute(this) == SuspendMarkers.COROUTINE_SUSPENDED) {
                outcome = SuspendMarkers.COROUTINE_SUSPENDED
            }
        }
        return outcome
    }
}
