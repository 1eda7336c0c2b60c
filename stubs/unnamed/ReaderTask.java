package unnamed;

/** Stand-in for a reader's task (library internals, not served under this name); RequestRunner only holds it. */
public interface ReaderTask {
}
