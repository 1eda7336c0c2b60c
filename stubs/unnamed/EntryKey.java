package unnamed;

/** Stand-in for an internal of the Firestore SDK's local store (firebase-firestore is not served; see README): a document's key, compared by its path. */
public final class EntryKey {
    public final String path;

    public EntryKey(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntryKey && ((EntryKey) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
