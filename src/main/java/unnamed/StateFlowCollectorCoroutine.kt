/*
 * Runs one of three suspend bodies as a resumable state machine, chosen by variant. Variant 0
 * initializes the owner's store. Variant 1 waits for the ready signal and then collects the
 * coordinator's updates through an UpdateCollector. Variant 2 returns the cache's final state, or
 * initializes and then reads fresh data. Each suspension returns COROUTINE_SUSPENDED, and a later
 * resume re-enters invokeSuspend, where label selects the step to continue from.
 */
package unnamed

class StateFlowCollectorCoroutine(
    val owner: StoreController,
    completion: ContinuationBase2,
    val variant: Int
) : ContinuationBase(2, completion), Function2Type {
    /**
     * 0 means not started, and 1 and 2 mark the point after the first and second suspension. Any
     * other value reaches the illegal-state branch.
     */
    var label: Int = 0

    /**
     * The value argument is ignored. A fresh instance with the same owner and variant is bound to
     * the new completion, so each run starts with label 0.
     */
    override fun create(value: Any?, continuationBase2: ContinuationBase2): ContinuationBase2 {
        return when (variant) {
            0 -> StateFlowCollectorCoroutine(owner, continuationBase2, 0)
            1 -> StateFlowCollectorCoroutine(owner, continuationBase2, 1)
            else -> StateFlowCollectorCoroutine(owner, continuationBase2, 2)
        }
    }

    /**
     * The first argument is only cast and never stored: variant 0 casts it to ValueCollector and
     * the others cast it to TaskScope. The first step then runs with Unit.
     */
    override fun invoke(p: Any?, p0: Any?): Any? {
        val unit = Unit
        return when (variant) {
            0 -> (create(p as ValueCollector, p0 as ContinuationBase2) as StateFlowCollectorCoroutine).invokeSuspend(unit)
            else -> (create(p as TaskScope, p0 as ContinuationBase2) as StateFlowCollectorCoroutine).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val unit: Any? = Unit
        val coroutineSingletons = SuspensionState.COROUTINE_SUSPENDED
        val owner = owner
        return when (variant) {
            0 -> {
                if (label == 0) {
                    ResultChecks.checkResult(`$result`)
                    // label is set before the call, so a resume after suspending enters the label
                    // 1 branch and finishes with Unit.
                    label = 1
                    if (owner.initializeStore(this) === coroutineSingletons) {
                        return coroutineSingletons
                    }
                    unit
                } else if (label == 1) {
                    ResultChecks.checkResult(`$result`)
                    unit
                } else {
                    CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
            1 -> {
                // Waits until the store is ready, then collects its update notifications
                if (label == 0) {
                    ResultChecks.checkResult(`$result`)
                    val f = owner.readySignal.deferred
                    label = 1
                    // When resumed after this await, label 1 falls through to the collection
                    // below, the same as when the await does not suspend.
                    if ((f as AwaitableValue).await(this) === coroutineSingletons) {
                        return coroutineSingletons
                    }
                } else if (label == 1) {
                    ResultChecks.checkResult(`$result`)
                } else if (label == 2) {
                    ResultChecks.checkResult(`$result`)
                    return unit
                } else {
                    CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val stateFlow = FlowOps.buffered(owner.coordinator().updates(), -1)
                val collector = UpdateCollector(owner, 1)
                // Set before collecting, so the resume after collection ends returns Unit through
                // the label 2 branch.
                label = 2
                if (stateFlow.collect(collector, this) === coroutineSingletons) {
                    return coroutineSingletons
                }
                unit
            }
            else -> {
                // Reads the data once initialization has succeeded; failures become a read failure state
                val state = owner.cache
                if (label == 0) {
                    ResultChecks.checkResult(`$result`)
                    // A final cached state is returned as is, and no read is started.
                    if (state.currentState() is FinalState) {
                        return state.currentState()
                    }
                    try {
                        label = 1
                        if (owner.readAndInit(this) === coroutineSingletons) {
                            return coroutineSingletons
                        }
                    } catch (th: Throwable) {
                        // An exception thrown directly by initialization is turned into a
                        // ReadFailure value instead of being propagated.
                        return ReadFailure(th, -1)
                    }
                } else if (label == 1) {
                    try {
                        // A failure delivered on resume is wrapped the same way as one thrown
                        // synchronously.
                        ResultChecks.checkResult(`$result`)
                    } catch (th2: Throwable) {
                        return ReadFailure(th2, -1)
                    }
                } else if (label == 2) {
                    ResultChecks.checkResult(`$result`)
                    return `$result` as StoreData
                } else {
                    CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                label = 2
                // If readData suspends, its data arrives later as the result and is returned by
                // the label 2 branch.
                val data = owner.readData(false, this)
                return if (data === coroutineSingletons) {
                    coroutineSingletons
                } else data as StoreData
            }
        }
    }
}
