package unnamed;

/** Stand-in for layout invalidation (library internals, not served under this name). */
public final class LayoutUpdates {
    private LayoutUpdates() {
    }

    public static void invalidate(InvalidatableNode node) {
        node.layoutInvalid = true;
    }
}
