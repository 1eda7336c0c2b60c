package unnamed;

/** Stand-in for OkHttp 2's HttpMethod helper (not served under this name). */
public final class HttpMethods {
    private HttpMethods() {
    }

    /** Whether a request with this method may carry a body. */
    public static boolean permitsRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }
}
