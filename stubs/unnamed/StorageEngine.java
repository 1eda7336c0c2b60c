package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for an internal of the Firestore SDK's local store (firebase-firestore is not served; see README): the persistence layer, with the tracker of documents still referenced. */
public final class StorageEngine {
    private final ReferenceTracker tracker = new ReferenceTracker();

    public ReferenceTracker referenceTracker() {
        return tracker;
    }

    /** Keys that lost a reference; they may be collected. */
    public static final class ReferenceTracker {
        public final Set<EntryKey> orphaned = new HashSet<>();

        public void removeKey(EntryKey key) {
            orphaned.add(key);
        }
    }
}
