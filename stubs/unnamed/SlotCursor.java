package unnamed;

/** Stand-in for Compose runtime's slot table reader (Compose is not served here). */
public final class SlotCursor {
    public final SlotStore store;
    public final int[] groups;
    public final int groupCount;
    public final int slotsSize;
    public boolean closed;

    public SlotCursor(SlotStore store) {
        this.store = store;
        this.groups = store.groups;
        this.groupCount = store.groupsSize;
        this.slotsSize = store.slotsSize;
    }

    public boolean isNode(int group) {
        return (groups[group * 5 + 1] & SlotStore.NODE_FLAG) != 0;
    }

    /** A node group keeps its node in its first slot. */
    public Object node(int group) {
        return store.slots[SlotMath.slotStart(group, groups)];
    }

    public Object groupSlot(int group, int slot) {
        return store.slots[SlotMath.slotStart(group, groups) + slot];
    }

    public void close() {
        closed = true;
    }
}
