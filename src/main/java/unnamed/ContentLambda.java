package unnamed;

/**
 * The content composed for a slot: its requested size, key and location.
 */
public final class ContentLambda {
    public final int requestedSize;
    public final SlotKey key;
    public final Object location;

    public ContentLambda(int requestedSize, SlotKey key, Object location) {
        this.requestedSize = requestedSize;
        this.key = key;
        this.location = location;
    }
}
