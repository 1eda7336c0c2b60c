package unnamed;

/** Stand-in for draw invalidation (library internals, not served under this name). */
public final class DrawUpdates {
    private DrawUpdates() {
    }

    public static void invalidate(InvalidatableNode node) {
        node.drawInvalid = true;
    }
}
