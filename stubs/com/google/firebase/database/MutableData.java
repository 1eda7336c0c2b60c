// Stand-in for firebase-database's MutableData (see FirebaseDatabase): the value a transaction
// reads and may replace.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class MutableData {

    private final Gson gson;
    JsonElement value;

    MutableData(Gson gson, JsonElement value) {
        this.gson = gson;
        this.value = value;
    }

    /** The value as [type], or null when there is none. */
    public <T> T getValue(Class<T> type) {
        return new DataSnapshot(gson, value).getValue(type);
    }

    /** Replaces the value; null removes it. */
    public void setValue(Object value) {
        this.value = value == null ? null : gson.toJsonTree(value);
    }
}
