package unnamed;

import java.util.List;

/** Stand-in for a disk LRU cache entry (not served under this name): its files and current editor. */
public final class Entry {
    public final List<CacheFile> files;
    public Object currentEditor;

    public Entry(List<CacheFile> files) {
        this.files = files;
    }
}
