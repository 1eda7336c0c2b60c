package unnamed;

/**
 * An open-addressing set: metadata holds one byte per slot, eight to a word; a byte below 0x80
 * marks a slot of elements in use.
 */
public class NodeSet {
    public Object[] elements;
    public long[] metadata;

    public NodeSet(Object[] elements, long[] metadata) {
        this.elements = elements;
        this.metadata = metadata;
    }
}
