package unnamed;

/** Stand-in for a UI toolkit internal (not served): holds the one action waiting to run next. */
public final class PendingActionHolder {
    public Runnable pendingAction;
}
