package unnamed;

/**
 * Stand-in for a media player internal (not served): a reference count whose listener is told when
 * the last reference is released.
 */
public final class RefCounter {
    /** Told once the count reaches zero. */
    public interface ReleaseListener {
        void onReleased();
    }

    public int refCount;
    public ReleaseListener releaseListener;
}
