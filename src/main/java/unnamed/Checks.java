package unnamed;

/**
 * Constants the app checks its own data with.
 */
public final class Checks {
    /** AES key of the bundled puzzle sets (the *.bin assets read by TaskDispatcher kind 8). */
    public static final byte[] ASSET_KEY = {95, 89, 116, 29, 81, -48, 89, 73, -25, -57, -41, -34, -87, -73, 100, -67};

    private Checks() {
    }

    /** Fails with an IllegalStateException when the condition does not hold. */
    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** Fails with an AssertionError of the formatted message. */
    public static AssertionError fail(String format, Object... args) {
        throw new AssertionError(String.format(format, args));
    }
}
