package unnamed;

/**
 * Stand-in for Jetpack Compose UI's host view (Compose is not served for the pinned androidx
 * versions): it has no composition, so a measure pass and a semantics check find nothing to do.
 */
public final class ComposeHostView {
    /** Measures and lays out the host's nodes. */
    public static final class MeasureDelegate {
        /** Returns whether anything was remeasured: with no nodes, never. */
        public boolean measureAndLayout(boolean sendPointerUpdate) {
            return false;
        }
    }

    public final MeasureDelegate measureDelegate = new MeasureDelegate();
    public boolean semanticsCheckScheduled;

    public void checkForSemanticsChanges() {
    }
}
