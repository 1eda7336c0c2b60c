package unnamed;

/**
 * A view of an ObjectListBuffer from an offset.
 */
public final class ObjectListView {
    public final ObjectListBuffer buffer;
    public final int offset;

    public ObjectListView(ObjectListBuffer buffer, int offset) {
        this.buffer = buffer;
        this.offset = offset;
    }
}
