package unnamed;

/** Stand-in for an item that resolves to its value (library internals, not served under this name). */
public interface ResolvableItem {
    Object resolve();
}
