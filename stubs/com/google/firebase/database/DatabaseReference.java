// Stand-in for firebase-database's DatabaseReference (see FirebaseDatabase): a location in the
// in-process tree. The code calls it by the names of the shrunk client: h = child,
// b = addListenerForSingleValueEvent, n and o = setValue (null removes); runTransaction keeps its name.
package com.google.firebase.database;

import com.google.gson.JsonElement;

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

    /**
     * Runs [handler] on the value here with no other write between its read and its write; its
     * onComplete follows on the main thread with the value the transaction left.
     */
    public void runTransaction(Transaction.Handler handler) {
        boolean committed;
        JsonElement after;
        synchronized (database) {
            Transaction.Result result = handler.doTransaction(new MutableData(database.gson, database.read(path)));
            committed = result.success;
            if (committed) database.write(path, result.data.value);
            after = database.read(path);
        }
        DataSnapshot snapshot = new DataSnapshot(database.gson, after);
        database.post(() -> handler.onComplete(null, committed, snapshot));
    }

    public void n(Object value) {
        database.write(path, value);
    }

    public void o(Object value) {
        n(value);
    }
}
