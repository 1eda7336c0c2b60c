package unnamed;

/** Stand-in for a media player internal: the listener a session holds, bound to its player. */
public final class ComponentListener {
    public final PlayerImpl player;

    public ComponentListener(PlayerImpl player) {
        this.player = player;
    }
}
