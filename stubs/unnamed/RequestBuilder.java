package unnamed;

/** Stand-in for OkHttp 2's request builder (not served under this name). */
public final class RequestBuilder {
    public Object headers = new Headers();
    public HttpUrl url;
    private String method = "GET";

    public RequestBuilder method(String method) {
        this.method = method;
        return this;
    }

    public Request build() {
        return new Request(method, url, (Headers) headers);
    }
}
