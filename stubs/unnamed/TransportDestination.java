package unnamed;

/**
 * Stand-in for an event transport's destination (library internals renamed into the app, not
 * served under this name): the name of the backend that events for it go to.
 */
public final class TransportDestination {
    public final String backendName;

    public TransportDestination(String backendName) {
        this.backendName = backendName;
    }
}
