// Stand-in for firebase-database's DataSnapshot (see FirebaseDatabase): the value read at one
// location. b = exists.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {

    private final Gson gson;
    private final JsonElement value;

    DataSnapshot(Gson gson, JsonElement value) {
        this.gson = gson;
        this.value = value;
    }

    public boolean b() {
        return value != null;
    }

    /** The value as [valueType]; null when nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        try {
            return gson.fromJson(value, valueType);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value to " + valueType.getName(), e);
        }
    }
}
