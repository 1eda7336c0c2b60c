package unnamed;

/** Stand-in for Compose runtime's position of a found group, and slot, in the slot table (Compose is not served here). */
public final class GroupPosition {
    public final int group;
    public final Integer slot;

    public GroupPosition(int group, Integer slot) {
        this.group = group;
        this.slot = slot;
    }
}
