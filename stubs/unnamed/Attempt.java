package unnamed;

import com.squareup.okhttp.internal.http.RequestException;
import com.squareup.okhttp.internal.http.RouteException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for OkHttp 2's HttpEngine (not served under this name): one attempt at a request over a
 * platform HttpURLConnection, without following redirects itself. There is no other route to
 * recover to, so recoverRoute and recoverIo give null.
 */
public final class Attempt {
    public final Object client;
    public final Object request;
    public Object exchange;
    public Object response;
    public final Response priorResponse;

    public Attempt(ClientConfig client, Request request, Exchange exchange, Object unused, Response priorResponse) {
        this.client = client;
        this.request = request;
        this.exchange = exchange != null ? exchange : new Exchange();
        this.priorResponse = priorResponse;
    }

    public Exchange getExchange() {
        return (Exchange) exchange;
    }

    public void sendRequest() throws RequestException, RouteException, IOException {
        Request current = (Request) request;
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) current.url.uri.toURL().openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(current.method);
            for (String[] entry : current.headers.entries) connection.addRequestProperty(entry[0], entry[1]);
            connection.connect();
        } catch (IOException e) {
            throw new RouteException(e);
        }
        Exchange current2 = getExchange();
        current2.urlConnection = connection;
        current2.connection = new Connection(new Route(Proxy.NO_PROXY));
    }

    public void readResponse() throws IOException {
        HttpURLConnection connection = getExchange().urlConnection;
        int code = connection.getResponseCode();
        Headers headers = new Headers();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() == null) continue;
            for (String value : field.getValue()) headers.add(field.getKey(), value);
        }
        response = new Response(code, headers);
    }

    public Attempt recoverRoute(RouteException e) {
        return null;
    }

    public Attempt recoverIo(IOException e) {
        return null;
    }

    /** Whether url is served by the same scheme, host and port as this attempt's request. */
    public boolean sameConnection(HttpUrl url) {
        HttpUrl own = ((Request) request).url;
        return own.scheme.equals(url.scheme) && own.uri.getHost().equals(url.uri.getHost())
                && own.uri.getPort() == url.uri.getPort();
    }
}
