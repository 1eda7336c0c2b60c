package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/** Stand-in for OkHttp 2's default hostname verifier (not served under this name): the platform's. */
public final class DefaultHostnameVerifier {
    public static final HostnameVerifier INSTANCE = HttpsURLConnection.getDefaultHostnameVerifier();

    private DefaultHostnameVerifier() {
    }
}
