// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, which no registry here
// serves): in-process collections of documents, kept as JSON objects while the app runs, with the
// queries the code makes (orderBy, startAt/endAt, limit, whereIn). Tasks complete at once; their
// listeners run on the main thread, as with the real client.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    final Gson gson = new Gson();
    /** Documents by their full path, "collection/id[/collection/id...]". */
    private final Map<String, JsonObject> documents = new TreeMap<>();
    private final unnamed.DatabaseIdentity databaseId = new unnamed.DatabaseIdentity("local", "(default)");

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** The identity of this in-process database (no Firebase project is configured). */
    public unnamed.DatabaseIdentity getDatabaseId() {
        return databaseId;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath.split("/").length % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference: " + collectionPath);
        }
        return new CollectionReference(this, collectionPath);
    }

    synchronized void set(String documentPath, Object data) {
        documents.put(documentPath, gson.toJsonTree(data).getAsJsonObject());
    }

    synchronized void delete(String documentPath) {
        documents.remove(documentPath);
    }

    /** Copies of the documents directly in [collectionPath]. */
    synchronized List<DocumentSnapshot> documentsOf(String collectionPath) {
        List<DocumentSnapshot> found = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
            String rest = entry.getKey().startsWith(prefix) ? entry.getKey().substring(prefix.length()) : "";
            if (!rest.isEmpty() && !rest.contains("/")) {
                found.add(new DocumentSnapshot(gson, rest, entry.getValue().deepCopy()));
            }
        }
        return found;
    }
}
