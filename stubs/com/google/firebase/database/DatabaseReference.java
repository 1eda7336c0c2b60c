// Stand-in for firebase-database's DatabaseReference (see FirebaseDatabase): a location in the
// in-process tree. The code calls it by the names of the shrunk client: h = child,
// b = addListenerForSingleValueEvent, n and o = setValue (null removes).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The location [pathString] below this one; throws DatabaseException for an invalid key. */
    public DatabaseReference h(String pathString) {
        List<String> child = new ArrayList<>(path);
        child.addAll(FirebaseDatabase.split(pathString, false));
        return new DatabaseReference(database, child);
    }

    /** Reads the value here once and hands it to [listener] on the main thread. */
    public void b(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(database.gson, database.read(path));
        database.post(() -> listener.onDataChange(snapshot));
    }

    public void n(Object value) {
        database.write(path, value);
    }

    public void o(Object value) {
        n(value);
    }
}
