/*
 * A suspend block that emits one StateValue to a ValueEmitter, which must be a ValueEmitterImpl or
 * the cast throws. The two-argument constructor fixes kind 0, and the three-argument one takes
 * kind from the caller.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CollectFlowContinuation private constructor(
    private val kind: Int,
    private val emitter: ValueEmitter,
    private val value: StateValue,
) : suspend CoroutineScope.() -> Unit {

    constructor(value: StateValue, emitter: ValueEmitter) : this(0, emitter, value)

    constructor(emitter: ValueEmitter, value: StateValue, kind: Int) : this(kind, emitter, value)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Emits the value wrapped, otherwise the value itself
            0 -> (emitter as ValueEmitterImpl).emit(WrappedStateValue(value))
            // Kind 1 and every other kind emit the raw value the same way.
            1 -> (emitter as ValueEmitterImpl).emit(value)
            else -> (emitter as ValueEmitterImpl).emit(value)
        }
    }
}
