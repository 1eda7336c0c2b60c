package unnamed;

/** Stand-in for an internal of the Firestore SDK's local store (firebase-firestore is not served; see README): the keys a query view added and removed for one target, and whether they came from the cache. */
public final class ViewChanges {
    public final int targetId;
    public final boolean fromCache;
    public final PersistentSet added;
    public final PersistentSet removed;

    public ViewChanges(int targetId, boolean fromCache, PersistentSet added, PersistentSet removed) {
        this.targetId = targetId;
        this.fromCache = fromCache;
        this.added = added;
        this.removed = removed;
    }
}
