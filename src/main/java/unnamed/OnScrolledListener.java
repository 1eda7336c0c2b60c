package unnamed;

/**
 * The key of the scroll listeners of a node.
 */
public final class OnScrolledListener {
    public static final Object KEY = new Object();

    private OnScrolledListener() {
    }
}
