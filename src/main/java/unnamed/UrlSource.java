package unnamed;

/**
 * A text link that opens a web address.
 */
public class UrlSource extends AbstractSource {
    public final String url;
    private final Source source;

    public UrlSource(String url, Source source) {
        this.url = url;
        this.source = source;
    }

    @Override
    public Source getSource() {
        return source;
    }
}
