package unnamed;

/**
 * Stand-in for a media player internal (not served): counts the time played and, through its
 * render holder, asks the renderer for a reset.
 */
public final class PlaybackWatchdog {
    /** Holds the render state the watchdog acts on. */
    public static final class RenderHolder {
        public Object state = new RenderState();
    }

    public long elapsedMs;
    public final RenderHolder renderHolder = new RenderHolder();
}
