package unnamed;

/**
 * Text and its selection; the selection packs the start in the upper 32 bits and the end in the
 * lower.
 */
public final class TextContent {
    public final CharSequence text;
    public final long selection;

    public TextContent(CharSequence text, long selection) {
        this.text = text;
        this.selection = selection;
    }
}
