package unnamed;

/** Stand-in for a reader's source (library internals, not served under this name); RequestRunner only holds it. */
public interface ReaderSource {
}
