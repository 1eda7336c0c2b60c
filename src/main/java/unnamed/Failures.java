/*
 * Static helpers that always throw: IllegalStateException for bad state, IllegalArgumentException
 * for bad values.
 */
package unnamed;

/**
 * Throws errors whose message ends with the offending value.
 */
public final class Failures {
    private Failures() {
    }

    /**
     * The value is appended straight after message, so message needs its own trailing separator.
     */
    public static void throwIllegalState(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    /**
     * Parts join in order, e.g. "size ", 3, " > ", "2" gives "size 3 > 2".
     */
    public static void throwIllegalArgument(String prefix, Object value, String middle, String suffix) {
        throw new IllegalArgumentException(prefix + value + middle + suffix);
    }

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void valueError(String message) {
        throw new IllegalArgumentException(message);
    }
}
