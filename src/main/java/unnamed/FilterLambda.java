package unnamed;

/**
 * Visits a node while a filter chain is built. Id 29 adds a FilterEntry node to the builder's
 * entries; id 28 hands the node to the next lambda.
 */
public final class FilterLambda implements OneArgFunction {
    public final int id;
    public final FilterChainBuilder builder;
    public final FilterLambda next;
    public final Object filter;

    public FilterLambda(FilterChainBuilder builder, int id) {
        this.id = id;
        this.builder = builder;
        this.next = null;
        this.filter = null;
    }

    public FilterLambda(int id, FilterLambda next, Object filter) {
        this.id = id;
        this.builder = null;
        this.next = next;
        this.filter = filter;
    }

    @Override
    public Object invoke(Object node) {
        if (id == 29) {
            if (node instanceof FilterEntry) {
                builder.beforeFilters.add(node);
            }
            return UnitResult.INSTANCE;
        }
        return next.invoke(node);
    }
}
