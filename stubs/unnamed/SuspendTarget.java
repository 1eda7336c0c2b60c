package unnamed;

/** Stand-in for a suspending piece of work (library internals, not served under this name): SuspendMarkers.COROUTINE_SUSPENDED when it suspends. */
public interface SuspendTarget {
    Object execute(CoroutineContinuation continuation);
}
