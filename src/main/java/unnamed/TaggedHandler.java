package unnamed;

/**
 * A handler object told apart by its tag.
 */
public final class TaggedHandler {
    public final int tag;

    public TaggedHandler(int tag) {
        this.tag = tag;
    }
}
