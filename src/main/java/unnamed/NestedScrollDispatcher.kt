package unnamed

/**
 * Dispatches fling events to the parent of the attached scroll node and
 * provides the coroutine scope of the `Modifier.nestedScroll` it is attached to.
 */
class NestedScrollDispatcher {
    var coroutineScope: TaskScope? = null
    /**
     * The default provider reads coroutineScope on each call, so later assignments are picked up.
     */
    var scopeProvider: () -> TaskScope? = { coroutineScope }
    var primaryConnection: ScrollParentNode? = null
    var secondaryConnection: ScrollParentNode? = null

    /**
     * Dispatches a pre-fling event to the parent of the primary connection.
     * Returns zero velocity when there is no such parent.
     */
    suspend fun dispatchPreFling(available: InlineClassHelper): InlineClassHelper {
        return InlineClassHelper(
            primaryConnection?.findParent()?.onPreFling(available)?.packedValue ?: 0L
        )
    }

    /**
     * Dispatches a post-fling event to the parent of the primary connection,
     * or to the secondary connection when the primary one has no parent.
     */
    suspend fun dispatchPostFling(consumed: InlineClassHelper, velocity: InlineClassHelper): InlineClassHelper {
        // Without a primary parent, the secondary connection itself receives the post-fling. With
        // neither, zero is returned.
        return InlineClassHelper((if (primaryConnection?.findParent() == null) {
            secondaryConnection?.onPostFling(consumed, velocity)?.packedValue
        } else {
            primaryConnection?.findParent()?.onPostFling(consumed, velocity)?.packedValue
        }) ?: 0L)
    }

    /**
     * Reports an illegal state when no scope is available, which happens before the dispatcher is
     * attached.
     */
    fun requireCoroutineScope(): TaskScope? {
        val scope = scopeProvider()
        return if (scope == null) {
            CoroutineErrors.illegalState("in order to access nested coroutine scope " +
                    "you need to attach dispatcher to the `Modifier.nestedScroll` first.")
            null
        } else {
            scope
        }
    }
}
