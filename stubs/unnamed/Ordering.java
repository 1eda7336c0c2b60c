package unnamed;

/** Stand-in for one ordering of a query (library internals, not served under this name). */
public final class Ordering {
    public final Object field;
    public final SortDirection direction;

    public Ordering(Object field, SortDirection direction) {
        this.field = field;
        this.direction = direction;
    }
}
