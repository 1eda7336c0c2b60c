package unnamed;

/**
 * String building helpers.
 */
public final class StringFormat {
    private StringFormat() {
    }

    /** prefix, then value, then the closing character. */
    public static String concat(char end, String prefix, String value) {
        return prefix + value + end;
    }
}
