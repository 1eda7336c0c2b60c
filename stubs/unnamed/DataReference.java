package unnamed;

import com.google.firebase.database.DatabaseReference;
import java.util.UUID;

/** Stand-in for a Realtime Database reference with push keys (not served under this name). */
public final class DataReference {
    private final DatabaseReference reference;
    private final String key;

    DataReference(DatabaseReference reference, String key) {
        this.reference = reference;
        this.key = key;
    }

    /** A new child under a fresh unique key. */
    public DataReference newChild() {
        String childKey = UUID.randomUUID().toString().replace("-", "");
        return new DataReference(reference.h(childKey), childKey);
    }

    public String getKey() {
        return key;
    }

    public DataReference child(String path) {
        return new DataReference(reference.h(path), path);
    }

    public void setValue(Object value) {
        reference.n(value);
    }
}
