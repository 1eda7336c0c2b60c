package unnamed;

/** Stand-in for a media player internal: a playback session and its component listener. */
public final class Session {
    public final ComponentListener listener;

    public Session(ComponentListener listener) {
        this.listener = listener;
    }
}
