package unnamed;

/** Stand-in for semantics invalidation (library internals, not served under this name). */
public final class SemanticsUpdates {
    private SemanticsUpdates() {
    }

    public static void invalidate(InvalidatableNode node) {
        node.semanticsInvalid = true;
    }
}
