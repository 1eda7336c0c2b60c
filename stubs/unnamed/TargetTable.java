package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for an internal of the Firestore SDK's local store (firebase-firestore is not served; see README): the stored target records, by target id. */
public final class TargetTable {
    public final Map<Integer, TargetRecord> records = new HashMap<>();

    public void update(TargetRecord record) {
        records.put(record.targetId, record);
    }
}
