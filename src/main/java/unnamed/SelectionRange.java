package unnamed;

/**
 * The empty selection at the start of a text.
 */
public final class SelectionRange {
    public static final int DEFAULT = 0;

    private SelectionRange() {
    }
}
