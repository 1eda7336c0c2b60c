/*
 * Wraps String.regionMatches for case-optional prefix and suffix tests.
 */
package unnamed;

/**
 * Prefix and suffix tests, optionally ignoring case.
 */
public final class StringMatch {
    private StringMatch() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        // A suffix longer than text makes the offset negative, and regionMatches then returns
        // false.
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
