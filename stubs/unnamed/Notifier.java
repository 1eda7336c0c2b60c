package unnamed;

/** Stand-in for a media player internal: the event that hands the player's new value to a Callback2. */
public final class Notifier {
    public final Callback2 callback;

    public Notifier(Callback2 callback) {
        this.callback = callback;
    }
}
