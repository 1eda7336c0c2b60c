/*
 * Tests for a substring; when ignoreCase is set, both strings are first lowercased in the default
 * locale.
 */
package unnamed;

/**
 * String search helper.
 */
public final class StringSearch {
    private StringSearch() {
    }

    public static boolean contains(String text, String other, boolean ignoreCase) {
        if (ignoreCase) {
            return text.toLowerCase().contains(other.toLowerCase());
        }
        return text.contains(other);
    }
}
