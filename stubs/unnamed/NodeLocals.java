package unnamed;

/** Stand-in for reading a node's local values (library internals, not served under this name). */
public final class NodeLocals {
    private NodeLocals() {
    }

    public static Object currentValue(OverscrollNode node, Object key) {
        return node.locals.get(key);
    }
}
