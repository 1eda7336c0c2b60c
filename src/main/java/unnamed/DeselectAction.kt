package unnamed

/**
 * What follows a WaterSort tube being lowered back into its place when a selection ends: nothing
 * further ([kind] 24), so the lowering completes on its own.
 */
class DeselectAction(@JvmField val kind: Int) : CompletionCallback {
    override fun isOnCancelling(): Boolean = false

    override fun invoke(cause: Throwable?) {}
}
