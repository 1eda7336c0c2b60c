package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Forwards every value of [source] to [target]; AdLoadContinuation's flow-forwarding body launches
 * it with kinds 1 and 2. Returns the job collecting the source.
 */
class ForwardingTask(
    private val source: FlowSource,
    private val target: FlowTarget,
    private val completion: CoroutineContinuation?,
    private val kind: Int
) : Function2Type {
    @OptIn(DelicateCoroutinesApi::class)
    override fun invoke(first: Any?, second: Any?): Any =
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { source.collect(target) }
}
