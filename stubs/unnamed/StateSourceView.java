package unnamed;

/** Stand-in for a read-only view of a state source (library internals, not served under this name). */
public final class StateSourceView {
    public final StateSource source;

    public StateSourceView(StateSource source) {
        this.source = source;
    }

    public Object getValue() {
        return source.read();
    }
}
