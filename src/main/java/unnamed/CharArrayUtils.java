/*
 * Linear search for one char in a char array.
 */
package unnamed;

/**
 * Searches in char arrays.
 */
public final class CharArrayUtils {
    private CharArrayUtils() {
    }

    /**
     * Stops at the first match; an empty array gives false.
     */
    public static boolean contains(char[] chars, char c) {
        for (char each : chars) {
            if (each == c) {
                return true;
            }
        }
        return false;
    }
}
