package unnamed;

/**
 * Stand-in for a library internal: a state that becomes ready unless cancelled, and keeps the
 * callback it told.
 */
public final class ReadyState {
    public boolean cancelled;
    public StateCallback callback;
}
