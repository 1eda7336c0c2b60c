/*
 * Replaces every literal occurrence of oldValue, with no regex handling, through String.replace.
 */
package unnamed;

/**
 * String replacement helper.
 */
public final class StringReplace {
    private StringReplace() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
