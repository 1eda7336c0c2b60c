package unnamed;

/**
 * Node traversal.
 */
public final class IoUtils {
    private IoUtils() {
    }

    /**
     * Visits the node itself; the key names the kind of node looked for.
     */
    public static void traverse(Object node, Object key, OneArgFunction visitor) {
        visitor.invoke(node);
    }
}
