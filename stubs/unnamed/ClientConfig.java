/*
 * Holds a client's settings in public fields; the copy constructor gives the copy its own
 * interceptor list but shares every other settings object with the source.
 */
package unnamed;

import java.net.CookieHandler;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for OkHttp 2's client settings (not served under this name); RequestRunner kind 1 fills
 * each unset setting with its default.
 */
public final class ClientConfig {
    public static SSLSocketFactory cachedSslSocketFactory;
    public static final Object defaultConnectionPool = new Object();
    public static final Object defaultCache = null;

    public Dispatcher dispatcher = new Dispatcher();
    public List<Object> interceptors = new ArrayList<>();
    public ProxySelector proxySelector;
    public CookieHandler cookieHandler;
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public HostnameVerifier hostnameVerifier;
    public Object certificatePinner;
    public Object authenticator;
    public Object proxyAuthenticator;
    public Object connectionPool;
    public Object cache;
    public Object eventListenerFactory;
    public boolean followRedirects = true;
    public boolean followSslRedirects = true;

    public ClientConfig() {
    }

    /** A copy of other's settings. */
    public ClientConfig(ClientConfig other) {
        dispatcher = other.dispatcher;
        interceptors = new ArrayList<>(other.interceptors);
        proxySelector = other.proxySelector;
        cookieHandler = other.cookieHandler;
        socketFactory = other.socketFactory;
        sslSocketFactory = other.sslSocketFactory;
        hostnameVerifier = other.hostnameVerifier;
        certificatePinner = other.certificatePinner;
        authenticator = other.authenticator;
        proxyAuthenticator = other.proxyAuthenticator;
        connectionPool = other.connectionPool;
        cache = other.cache;
        eventListenerFactory = other.eventListenerFactory;
        followRedirects = other.followRedirects;
        followSslRedirects = other.followSslRedirects;
    }
}
