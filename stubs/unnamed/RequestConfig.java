package unnamed;

/** Stand-in for a request's configuration (library internals, not served under this name). */
public final class RequestConfig {
    public final Object context;

    public RequestConfig(Object context) {
        this.context = context;
    }
}
