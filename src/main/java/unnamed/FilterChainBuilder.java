package unnamed;

/**
 * Collects the entries of a filter chain and the filters that every entry must pass.
 */
public final class FilterChainBuilder {
    public final ObjectListBuffer beforeFilters = new ObjectListBuffer();
    public final ObjectListBuffer afterFilters = new ObjectListBuffer();
}
