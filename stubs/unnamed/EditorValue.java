package unnamed;

/** Stand-in for Compose's text field value (Compose is not served here): the selection (packed start/end) and the composition range, or null. */
public final class EditorValue {
    public final long selection;
    public final Object composition;

    public EditorValue(long selection, Object composition) {
        this.selection = selection;
        this.composition = composition;
    }
}
