package unnamed;

/**
 * The text whose links are being handled.
 */
public final class LinkScope {
    public final CharSequence text;

    public LinkScope(CharSequence text) {
        this.text = text;
    }
}
