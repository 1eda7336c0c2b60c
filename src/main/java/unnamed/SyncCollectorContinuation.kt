/*
 * Runs one press gesture as a resumable coroutine. It first launches a SessionCollector for the
 * press position, then suspends until awaitRelease finishes, and finally launches a
 * CompletionNotifier with the Boolean that awaitRelease produced. The label field records
 * progress, so a resumption continues at the second step.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SyncCollectorContinuation(
    @JvmField val scope: LaunchScope, @JvmField val collector: PressInteractionState,
    cc: Continuation<Any?>?
) : SuspendBlock(3, cc), (Any?, Any?, Any?) -> Any? {
    @JvmField
    var label = 0

    @JvmField
    var pressScope: PressGestureContext? = null

    @JvmField
    var position = 0L

    override fun invoke(
        pressArg: Any?, offsetArg: Any?, continuationArg: Any?
    ): Any? {
        val pressScope = pressArg as PressGestureContext
        val position = (offsetArg as PackedOffset).packed
        @Suppress("UNCHECKED_CAST")
        val continuation = continuationArg as Continuation<Any?>
        // Each invocation builds a fresh instance, so the press scope, position and label belong
        // to a single gesture.
        val cc = SyncCollectorContinuation(
            scope, collector, continuation
        )
        cc.pressScope = pressScope
        cc.position = position
        return cc.invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        var result = `$result`
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwIfFailure(result)
                val pressScope = this.pressScope
                val position = this.position
                Launching.launch(
                    scope, null,
                    null, SessionCollector(collector, position, null), 3
                )
                // The label is set before awaiting, so a resumption enters the second branch
                // carrying the release result.
                label = 1
                val consume = pressScope!!.awaitRelease(this)
                if (consume === coroutine_suspended) {
                    return coroutine_suspended
                }
                result = consume
            }

            1 -> ResultChecks.throwIfFailure(result)
            else -> {
                Failures.stateError("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The Boolean comes either directly from awaitRelease or from the result passed on
        // resumption.
        val released = result as Boolean
        Launching.launch(
            scope, null, null, CompletionNotifier(released, collector, null), 3
        )
        return Unit
    }
}
