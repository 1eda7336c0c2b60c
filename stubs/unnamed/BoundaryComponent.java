package unnamed;

/** Stand-in for a query's boundary part (library internals, not served under this name). */
public final class BoundaryComponent {
    public final Object bound;

    public BoundaryComponent(Object bound) {
        this.bound = bound;
    }
}
