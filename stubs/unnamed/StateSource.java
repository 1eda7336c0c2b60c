package unnamed;

/** Stand-in for a source of state (library internals, not served under this name). */
public interface StateSource {
    Object read();
}
