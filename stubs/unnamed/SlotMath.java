package unnamed;

/** Stand-in for Compose runtime's slot table arithmetic (Compose is not served here). */
public final class SlotMath {
    private SlotMath() {
    }

    /** Index 4 of a group's five ints is where its slots start. */
    public static int slotStart(int group, int[] groups) {
        return groups[group * 5 + 4];
    }
}
