// Stand-in for firestore's DocumentSnapshot (see FirebaseFirestore): one document as read.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DocumentSnapshot {

    private final Gson gson;
    private final String id;
    private final JsonObject data;

    DocumentSnapshot(Gson gson, String id, JsonObject data) {
        this.gson = gson;
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    JsonElement field(String name) {
        return data.get(name);
    }

    /** The document's fields as a [valueType]; fields the class lacks are ignored. */
    public <T> T toObject(Class<T> valueType) {
        return gson.fromJson(data, valueType);
    }
}
