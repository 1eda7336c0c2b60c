package unnamed;

/**
 * Throws for a count that does not fit its type.
 */
public final class Overflows {
    private Overflows() {
    }

    public static void throwOverflow(long value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}
