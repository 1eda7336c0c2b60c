package unnamed;

/**
 * The filters collected from a node, in order.
 */
public final class FilterChain {
    public final ObjectListView filters;

    public FilterChain(ObjectListView filters) {
        this.filters = filters;
    }
}
