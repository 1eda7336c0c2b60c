/*
 * Collects one flow out of a group into a shared ResultChannel, tagging its values with the flow's
 * position through IndexedCollector. The remaining counter is shared by the group's coroutines.
 * Each coroutine decrements it exactly once, whether its flow completes or fails, and the one that
 * brings it to zero closes the channel. For example, if remaining starts at 3 for three flows, the
 * third flow to end sees 0 and closes the channel.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class MergeCollectCoroutine(
    private val flows: Array<Flow>,
    private val index: Int,
    private val remaining: AtomicInteger,
    private val collector: ResultChannel,
    completion: ContinuationHandle?
) : ContinuationBase(2, completion), Function2Type {

    private var label: Int = 0

    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        return MergeCollectCoroutine(flows, index, remaining, collector, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ScopeHandle, p2 as ContinuationHandle) as MergeCollectCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (label == 0) {
            ResultChecks.throwOnFailure(result)
            try {
                val flow = flows[index]
                val indexed = IndexedCollector(collector, index)
                label = 1
                if (flow.collect(indexed, this) == SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
            } catch (e: Throwable) {
                // A failing flow still counts as finished, so the channel closes even when the
                // last flow to end throws. The exception is then rethrown.
                if (remaining.decrementAndGet() == 0) {
                    collector.close(null)
                }
                throw e
            }
        } else {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                ResultChecks.throwOnFailure(result)
            } catch (e: Throwable) {
                if (remaining.decrementAndGet() == 0) {
                    collector.close(null)
                }
                throw e
            }
        }
        // the last flow to finish closes the shared channel
        if (remaining.decrementAndGet() == 0) {
            collector.close(null)
        }
        return UnitValue.INSTANCE
    }
}
