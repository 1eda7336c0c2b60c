package unnamed;

/**
 * How a launched task starts: on the shared background pool, or at once on the calling thread.
 */
public enum StartMode {
    DEFAULT,
    UNDISPATCHED
}
