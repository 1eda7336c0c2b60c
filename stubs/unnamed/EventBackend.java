package unnamed;

/**
 * Stand-in for an event transport's backend (library internals renamed into the app).
 */
public interface EventBackend {
    String name();
}
