package unnamed;

/** Stand-in for OkHttp 2's response (not served under this name): status code and headers. */
public final class Response {
    public final int code;
    public final Headers headers;

    public Response(int code, Headers headers) {
        this.code = code;
        this.headers = headers;
    }

    public String header(String name) {
        return headers.get(name);
    }
}
