package unnamed;

import java.net.Proxy;

/**
 * Stand-in for OkHttp 2's authentication step (not served under this name): the request to send
 * again with credentials. The default authenticators have none, so there is no follow-up.
 */
public final class HttpAuthenticator {
    private HttpAuthenticator() {
    }

    public static Request authenticate(Object authenticator, Response response, Proxy proxy) {
        return null;
    }
}
