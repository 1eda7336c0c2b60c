/*
 * A backing array with a used length and a read-only flag that checkIsMutable enforces.
 */
package unnamed;

/**
 * A list under construction that becomes read-only when finished.
 */
public final class GrowableList {
    /**
     * EMPTY is shared, so it is made read-only at class load.
     */
    public static final GrowableList EMPTY = new GrowableList(0);

    static {
        EMPTY.isReadOnly = true;
    }

    public Object[] array;
    public int length;
    public boolean isReadOnly;

    public GrowableList(int initialCapacity) {
        this.array = new Object[initialCapacity];
    }

    public void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }
}
