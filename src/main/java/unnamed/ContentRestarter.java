package unnamed;

/**
 * The arguments of TicTacToeUtils.ComposeContent, kept so the group can be recomposed.
 */
public final class ContentRestarter {
    public final SlotKey before;
    public final Object adding;
    public final int requestedSize;
    public final Object location;
    public final int changed;

    public ContentRestarter(SlotKey before, Object adding, int requestedSize, Object location, int changed) {
        this.before = before;
        this.adding = adding;
        this.requestedSize = requestedSize;
        this.location = location;
        this.changed = changed;
    }
}
