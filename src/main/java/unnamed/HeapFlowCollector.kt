/*
 * Lazily yields the elements of an ordered set in link order, one element per resumption, as a
 * suspending sequence producer. A fresh run starts at the set's head index and reads the set's
 * links array. Each step points targetSink's current at the index about to be yielded. It then
 * parks the following index, the links array, the view, the iterator and the builder in fields,
 * and suspends in yieldValue. Resuming restores those fields and continues from the parked index,
 * finishing with Unit once Int.MAX_VALUE is reached.
 */
package unnamed

class HeapFlowCollector(
    private val heapSource: OrderedSetView,
    private val targetSink: OrderedIterator,
    completion: ContinuationHandle?
) : RestrictedContinuationBase(2, completion), Function2Type {

    private var target: OrderedIterator? = null

    private var heap: OrderedSetView? = null

    private var keys: LongArray? = null

    private var index: Int = 0

    private var label: Int = 0

    private var collector: Any? = null

    /**
     * Each new run gets its own instance, and the builder passed as value becomes the collector
     * used on the first step.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        val coroutine = HeapFlowCollector(heapSource, targetSink, completion)
        coroutine.collector = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as SequenceBuilder, p2 as ContinuationHandle) as HeapFlowCollector).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = label
        val next: Int
        val links: LongArray
        val view: OrderedSetView
        val iterator: OrderedIterator
        val scope: SequenceBuilder
        if (state != 0) {
            if (state != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            next = index
            links = keys!!
            view = heap!!
            iterator = target!!
            scope = collector as SequenceBuilder
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            scope = collector as SequenceBuilder
            view = heapSource
            val set = view.set
            links = set.links
            next = set.head
            iterator = targetSink
        }
        // Int.MAX_VALUE ends the chain, including on the first step when the set's head holds it.
        // For example, a head of 3 whose link names 7 yields elements[3] and parks 7, and the next
        // resume yields elements[7].
        if (next != Int.MAX_VALUE) {
            // bits 31 to 61 of a link hold the index of the following element
            val following = (links[next] shr 31 and 0x7fffffffL).toInt()
            iterator.current = next
            val element = view.set.elements[next]
            collector = scope
            target = iterator
            heap = view
            keys = links
            index = following
            label = 1
            scope.yieldValue(this, element)
            return SuspendMarker.COROUTINE_SUSPENDED
        }
        return UnitValue.INSTANCE
    }
}
