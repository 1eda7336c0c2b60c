package unnamed;

import android.util.SparseArray;

/** Stand-in for an internal of the Firestore SDK's local store (firebase-firestore is not served; see README): the local store, holding the live target records and the tables they are saved to. */
public final class SyncCoordinator {
    /** A new resume token is saved at most this often, unless the target's snapshot moved. */
    private static final long PERSIST_INTERVAL_MICROS = 300_000_000L;

    public final SparseArray<TargetRecord> targetsById = new SparseArray<>();
    public final ReferenceIndex referenceIndex = new ReferenceIndex();
    public final StorageEngine storage = new StorageEngine();
    public final TargetTable targetTable = new TargetTable();
    public final MutationLog mutationLog = new MutationLog();

    /** Whether the updated record must be written: a first token, an old one, or changes to keys. */
    public static boolean shouldPersist(TargetRecord old, TargetRecord updated, ViewChanges change) {
        if (old.resumeToken == null || old.resumeToken.isEmpty()) {
            return true;
        }
        if (updated.snapshotVersion.micros - old.snapshotVersion.micros >= PERSIST_INTERVAL_MICROS) {
            return true;
        }
        return change != null && (change.added.iterator().hasNext() || change.removed.iterator().hasNext());
    }
}
