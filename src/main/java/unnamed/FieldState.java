package unnamed;

/**
 * A text field's shown text (delegate.text, a TextContent) and its current layout.
 */
public final class FieldState {
    public final Delegate delegate = new Delegate();
    private final TextLayoutSnapshot layout;

    public FieldState(TextLayoutSnapshot layout) {
        this.layout = layout;
    }

    public TextLayoutSnapshot layoutResult() {
        return layout;
    }

    /** Holds the transformed text shown in the field. */
    public static final class Delegate {
        public Object text;
    }
}
