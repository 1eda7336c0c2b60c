package unnamed;

/** Stand-in for a frame clock's last time and its ticker (library internals, not served under this name). */
public final class FrameClockState {
    public Ticker ticker;
    public long lastTime;

    /** A ticker with its current time. */
    public static final class Ticker {
        public final kotlin.Lazy<Object> time;

        public Ticker(kotlin.Lazy<Object> time) {
            this.time = time;
        }
    }
}
