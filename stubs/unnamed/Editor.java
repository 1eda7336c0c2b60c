package unnamed;

/**
 * Stand-in for a disk LRU cache's editor host (not served under this name): the cache, and the
 * completion of an edit, which hands the entry back (success or not).
 */
public final class Editor {
    public final DiskCache cache;
    public final Entry entry;
    public boolean lastEditSucceeded;

    public Editor(DiskCache cache, Entry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    public void complete(Object editor, boolean success) {
        lastEditSucceeded = success;
        if (entry.currentEditor == editor) entry.currentEditor = null;
    }
}
