package unnamed;

import java.net.URI;

/** Stand-in for OkHttp 2's internal parsed URL (not served under this name): the URL and its scheme. */
public final class HttpUrl {
    public final URI uri;
    public final String scheme;

    public HttpUrl(URI uri) {
        this.uri = uri;
        this.scheme = uri.getScheme();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
