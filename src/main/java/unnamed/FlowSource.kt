package unnamed

/** A stream of values that hands each one to a target when collected. */
interface FlowSource {
    suspend fun collect(target: FlowTarget)
}
