package unnamed;

import java.net.URI;

/**
 * Stand-in for OkHttp 2's internal URL builder (not served under this name): parse resolves a link
 * against a base URL and answers 1 when it gave an http or https URL.
 */
public final class HttpUrlBuilder {
    private URI resolved;

    public int parse(HttpUrl base, String link) {
        try {
            URI uri = base.uri.resolve(link);
            if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) return 0;
            resolved = uri;
            return 1;
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public HttpUrl build() {
        return new HttpUrl(resolved);
    }
}
