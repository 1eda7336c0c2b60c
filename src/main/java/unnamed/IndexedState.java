/*
 * Holds one observable insets value and one visibility flag for a single type index, refreshed
 * from an InsetsSnapshot by update. Equality and hash depend only on index, so instances with the
 * same index but different labels are equal.
 */
package unnamed;

public final class IndexedState implements LayoutKey {

    /** Bit of the type mask this state reads. */
    public final int index;

    public final String label;
    public final MutableState2 valueState;
    public final MutableState2 visibleState;

    public IndexedState(int index, String label) {
        this.index = index;
        this.label = label;
        // Starts with no insets and visible until the first update.
        this.valueState = ComposeStates.newState(EdgeInsets.NONE);
        this.visibleState = ComposeStates.newState(Boolean.TRUE);
    }

    public final EdgeInsets getState() {
        return (EdgeInsets) valueState.getValue();
    }

    public final void setVisible(boolean visible) {
        visibleState.setValue(visible);
    }

    /**
     * Pulls new insets and visibility from [snap].
     * Skips if [signals] is non-zero and does not contain this state's [index].
     */
    public final void update(InsetsSnapshot snap, int signals) {
        // Example: with index 4, signals 6 passes because 6 & 4 is 4, while signals 8 returns
        // early. Signals 0 always updates.
        if (signals != 0 && (signals & index) == 0) return;
        valueState.setValue(snap.impl.getInsets(index));
        setVisible(snap.impl.isVisible(index));
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof IndexedState && ((IndexedState) other).index == index);
    }

    @Override
    public int hashCode() {
        return index;
    }

    @Override
    public String toString() {
        // Prints the label followed by the current left, top, right and bottom values.
        EdgeInsets s = getState();
        return new StringBuilder(label)
                .append('(')
                .append(s.left).append(", ")
                .append(s.top).append(", ")
                .append(s.right).append(", ")
                .append(s.bottom).append(')')
                .toString();
    }
}
