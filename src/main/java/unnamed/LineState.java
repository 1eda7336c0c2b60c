package unnamed;

/**
 * How open a run of markers is at its two ends. A run starts OPEN or ONE_SIDE_OPEN_ALIGN from its
 * first end, and extend folds in the second end.
 */
public enum LineState {
    OPEN,
    ONE_SIDE_OPEN_ALIGN,
    CLOSED_ALIGN;

    /**
     * A free end keeps the state; a blocked end closes one more side.
     */
    public LineState extend(boolean endFree) {
        if (endFree) {
            return this;
        }
        return this == OPEN ? ONE_SIDE_OPEN_ALIGN : CLOSED_ALIGN;
    }
}
