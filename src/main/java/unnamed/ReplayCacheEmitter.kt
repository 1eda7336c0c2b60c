package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted

/**
 * Called with a repeat count; any positive count starts sharing, while zero or less runs the stop
 * sequence that follows.
 */
class ReplayCacheEmitter(val owner: SharingStarted) : suspend (FlowCollector<SharingCommand>, Int) -> Unit {

    override suspend operator fun invoke(state: FlowCollector<SharingCommand>, repeatCount: Int) {
        if (repeatCount > 0) {
            state.emit(SharingCommand.START)
        } else {
            // Stop at once, then keep the replay cache until the expiration delay has passed
            delay(0L)
            state.emit(SharingCommand.STOP)
            delay(Long.MAX_VALUE)
            state.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
