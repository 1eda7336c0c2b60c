package unnamed;

/** Stand-in for FCM's topic operation queue and its preference store (library internals, not served under this name). */
public final class SharedState {
    public final Object queue;
    public final Object store;

    public SharedState(Object queue, Object store) {
        this.queue = queue;
        this.store = store;
    }
}
