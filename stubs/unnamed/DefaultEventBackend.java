package unnamed;

/**
 * Stand-in for an event transport's default backend (library internals renamed into the app):
 * it decorates an event with the name of the backend that takes it.
 */
public final class DefaultEventBackend implements EventBackend {
    private final String name;

    public DefaultEventBackend(String name) {
        this.name = name;
    }

    @Override
    public String name() {
        return name;
    }

    public TransportEvent decorate(TransportEvent event) {
        TransportEvent decorated = new TransportEvent(event.name, event.metadata);
        decorated.metadata.put("backend", name);
        return decorated;
    }
}
