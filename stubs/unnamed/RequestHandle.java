package unnamed;

/** Stand-in for a handle on a running request (library internals, not served under this name). */
public final class RequestHandle {
    public final RequestContext context;

    public RequestHandle(RequestContext context) {
        this.context = context;
    }
}
