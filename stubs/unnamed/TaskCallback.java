package unnamed;

/** Stand-in for a library's no-argument callback (not served under this name). */
public interface TaskCallback {
    void call();
}
