package unnamed;

/** Stand-in for a library's releasable resource (a held permit or wake lock) as the merged classes call it. */
public interface Releasable {
    void release();
}
