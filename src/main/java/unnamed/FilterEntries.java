package unnamed;

/**
 * Entries with a fixed meaning in a filter chain.
 */
public final class FilterEntries {
    public static final FilterEntry SEPARATOR = new FilterEntry();

    private FilterEntries() {
    }
}
