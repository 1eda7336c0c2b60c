package unnamed;

/** Stand-in for Compose runtime's structural equality policy of a state (Compose is not served here): two values are the same when equal. */
public final class DefaultPolicy {
    public static final DefaultPolicy INSTANCE = new DefaultPolicy();

    private DefaultPolicy() {
    }
}
