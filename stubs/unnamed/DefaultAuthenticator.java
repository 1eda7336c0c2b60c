package unnamed;

/** Stand-in for OkHttp 2's default authenticator, which has no credentials to answer a challenge with (not served under this name). */
public final class DefaultAuthenticator {
    public static final DefaultAuthenticator INSTANCE = new DefaultAuthenticator();

    private DefaultAuthenticator() {
    }
}
