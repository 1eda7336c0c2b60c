package unnamed;

import java.util.Objects;

/** Stand-in for an internal of the Firestore SDK's local store (firebase-firestore is not served; see README): a document key held by one target, the unit of the reference index. */
public final class KeyReference {
    public final EntryKey key;
    public final int targetId;

    public KeyReference(EntryKey key, int targetId) {
        this.key = key;
        this.targetId = targetId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyReference && ((KeyReference) o).key.equals(key) && ((KeyReference) o).targetId == targetId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, targetId);
    }
}
