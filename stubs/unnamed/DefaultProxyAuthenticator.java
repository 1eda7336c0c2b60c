package unnamed;

/** Stand-in for OkHttp 2's default proxy authenticator, which has no credentials (not served under this name). */
public final class DefaultProxyAuthenticator {
    public static final DefaultProxyAuthenticator INSTANCE = new DefaultProxyAuthenticator();

    private DefaultProxyAuthenticator() {
    }
}
