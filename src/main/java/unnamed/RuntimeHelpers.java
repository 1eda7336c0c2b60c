package unnamed;

/**
 * Comparison and block-start helpers.
 */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    /**
     * Orders null before any value, then by compareTo.
     */
    @SuppressWarnings("unchecked")
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /**
     * Runs the block at once in the caller's thread and returns its result, which is
     * SuspendMarkers.COROUTINE_SUSPENDED when it suspends.
     */
    public static Object startScoped(ScopedTask scope, ScopedTask receiver, SuspendBlock block) {
        return block.invokeSuspend(UnitResult.INSTANCE);
    }
}
