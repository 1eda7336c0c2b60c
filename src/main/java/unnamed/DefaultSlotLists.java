/*
 * Builds, once at class load, two shared lists of Slot objects: 35 in primarySlots and 32 in
 * secondarySlots. Each element is its own instance made with the same argument 22. No two
 * positions share a Slot, while every user of the class shares the same two lists.
 */
package unnamed;

import java.util.List;

public abstract class DefaultSlotLists {
    public static final List<Slot> primarySlots;
    public static final List<Slot> secondarySlots;

    static {
        Slot[] slot = {
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22)
        };
        // Both lists come from listOfNonNull over their arrays and differ only in length.
        primarySlots = TicTacToeUtils.listOfNonNull(slot);

        Slot[] secondarySlot = {
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22), new Slot(22),
                new Slot(22), new Slot(22)
        };
        secondarySlots = TicTacToeUtils.listOfNonNull(secondarySlot);
    }
}
