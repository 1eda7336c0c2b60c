package unnamed;

import java.net.HttpURLConnection;

/**
 * Stand-in for OkHttp 2's stream allocation (not served under this name): the connection a request
 * and its follow-ups use; release closes it.
 */
public final class Exchange {
    public Object connection;
    HttpURLConnection urlConnection;

    public void release(boolean noNewStreams, boolean released, boolean streamFinished) {
        if (urlConnection != null) urlConnection.disconnect();
        urlConnection = null;
        connection = null;
    }
}
