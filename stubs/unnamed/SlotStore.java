package unnamed;

/**
 * Stand-in for Compose runtime's slot table (Compose is not served here): groups of five ints
 * (key, flags, parent, size, slot start) and the slots they keep; a reader walks them.
 */
public final class SlotStore {
    static final int NODE_FLAG = 1;
    public int[] groups = new int[0];
    public Object[] slots = new Object[0];
    public int groupsSize;
    public int slotsSize;

    public SlotCursor openReader() {
        return new SlotCursor(this);
    }
}
