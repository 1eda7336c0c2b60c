package unnamed

/** Receives the values of a FlowSource. */
fun interface FlowTarget {
    suspend fun emit(value: Any?)
}
