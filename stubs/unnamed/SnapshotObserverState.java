package unnamed;

/** Stand-in for a snapshot state observer's scopes and its sending flag (library internals, not served under this name). */
public final class SnapshotObserverState {
    public final Object lock = new Object();
    public boolean sending;
    public final Scopes scopes = new Scopes();
    public final java.util.ArrayDeque<Object> pending = new java.util.ArrayDeque<>();

    /** Takes the changes noted while sending; true when there were any to send again. */
    public boolean drainChanges() {
        synchronized (lock) {
            boolean any = !pending.isEmpty();
            pending.clear();
            return any;
        }
    }

    /** The observed scopes, in an array with a count. */
    public static final class Scopes {
        public Object[] content = new Object[0];
        public int size;
    }
}
