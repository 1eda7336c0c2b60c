package unnamed;

import com.google.firebase.database.FirebaseDatabase;

/** Stand-in for library entry points under one merged name (not served under this name): references into the in-process Realtime Database, a split ratio check. */
public final class DatabaseProvider {
    private static final DatabaseProvider INSTANCE = new DatabaseProvider();

    public static DatabaseProvider instance() {
        return INSTANCE;
    }

    public DataReference reference(String path) {
        return new DataReference(FirebaseDatabase.getInstance().getReference(path), path);
    }

    /** A split ratio (FoldMode's hinge): between 0 and 1, exclusive, else IllegalArgumentException. */
    public static float ratio(float ratio) {
        if (!(ratio > 0f && ratio < 1f)) throw new IllegalArgumentException("Ratio must be in range (0.0, 1.0). Got: " + ratio);
        return ratio;
    }

    /** Slot-table path (Compose tooling): the group keys from the root down to group, then the slot index if any. */
    public static java.util.ArrayList readPath(SlotCursor cursor, int group, Integer slot) {
        java.util.ArrayList<Object> path = new java.util.ArrayList<>();
        for (int g = group; g >= 0; g = cursor.groups[g * 5 + 2]) {
            path.add(0, cursor.groups[g * 5]);
        }
        if (slot != null) {
            path.add(slot);
        }
        return path;
    }
}
