package unnamed;

import com.google.firebase.database.FirebaseDatabase;

/** Stand-in for the Realtime Database entry point under its merged name (not served under this name): references into the in-process database. */
public final class DatabaseProvider {
    private static final DatabaseProvider INSTANCE = new DatabaseProvider();

    public static DatabaseProvider instance() {
        return INSTANCE;
    }

    public DataReference reference(String path) {
        return new DataReference(FirebaseDatabase.getInstance().getReference(path), path);
    }
}
