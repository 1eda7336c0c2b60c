package unnamed;

/** Stand-in for a library's deferred flush (not served under this name): runs the flush it holds. */
public final class PendingFlush {
    public final Runnable action;

    public PendingFlush(Runnable action) {
        this.action = action;
    }

    public static void flush(PendingFlush pending) {
        pending.action.run();
    }
}
