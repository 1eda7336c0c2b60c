package unnamed;

/** Stand-in for a reader's options (library internals, not served under this name); RequestRunner only holds it. */
public interface ReaderOptions {
}
