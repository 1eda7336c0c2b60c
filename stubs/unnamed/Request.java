package unnamed;

/** Stand-in for OkHttp 2's request (not served under this name): method, URL and headers. */
public final class Request {
    public final String method;
    public final HttpUrl url;
    public final Headers headers;

    public Request(String method, HttpUrl url, Headers headers) {
        this.method = method;
        this.url = url;
        this.headers = headers;
    }

    public RequestBuilder newBuilder() {
        RequestBuilder builder = new RequestBuilder();
        builder.method(method);
        builder.url = url;
        for (String[] entry : headers.entries) ((Headers) builder.headers).add(entry[0], entry[1]);
        return builder;
    }
}
