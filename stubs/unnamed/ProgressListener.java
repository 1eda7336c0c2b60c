package unnamed;

/** Stand-in for a download's progress listener (library internals, not served under this name); RequestRunner only holds it. */
public interface ProgressListener {
}
