package unnamed;

/** Stand-in for a query's order-by part (library internals, not served under this name); DEFAULT orders by the document name. */
public final class OrderByComponent {
    public static final OrderByComponent DEFAULT =
        new OrderByComponent(new Ordering[]{new Ordering(FieldReference.KEY, SortDirection.ASCENDING)}, null);

    public final Ordering[] orderings;
    public final Object bound;

    public OrderByComponent(Ordering[] orderings, Object bound) {
        this.orderings = orderings;
        this.bound = bound;
    }
}
