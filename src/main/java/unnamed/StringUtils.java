package unnamed;

/**
 * String helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(String text) {
        return text.trim();
    }

    /** Whether the text is null or has no characters. */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Whether the text has only whitespace characters, or none. */
    public static boolean isBlank(String text) {
        return text.trim().isEmpty();
    }
}
