package unnamed;

/** Stand-in for a request's context (library internals, not served under this name). */
public interface RequestContext {
}
