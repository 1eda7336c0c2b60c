// Stand-in for firestore's CollectionReference (see FirebaseFirestore): a query over all the
// documents of one collection.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }

    /** A new document of this collection, under a random id. */
    public DocumentReference document() {
        return document(java.util.UUID.randomUUID().toString().replace("-", ""));
    }
}
