// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, which no registry
// here serves): one in-process tree of JSON values that lives while the app runs. Paths are
// "/"-separated keys; ".info/serverTimeOffset" reads 0, since this in-process server keeps the
// device's clock. Listeners are called on the main thread, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final Gson gson = new Gson();
    private final JsonObject root = new JsonObject();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path, true));
    }

    /** The keys of [path]; a key may not be empty or hold '.', '#', '$', '[' or ']'. */
    static List<String> split(String path, boolean allowInfo) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            boolean info = allowInfo && keys.isEmpty() && key.equals(".info");
            if (!info && key.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            keys.add(key);
        }
        return keys;
    }

    /** A copy of the value at [path], or null when nothing is stored there. */
    synchronized JsonElement read(List<String> path) {
        if (!path.isEmpty() && path.get(0).equals(".info")) {
            return path.equals(Arrays.asList(".info", "serverTimeOffset")) ? new JsonPrimitive(0L) : null;
        }
        JsonElement node = root;
        for (String key : path) {
            if (!(node instanceof JsonObject)) return null;
            node = ((JsonObject) node).get(key);
        }
        return node == null ? null : node.deepCopy();
    }

    /** Stores [value] at [path]; null (or an empty object) removes the node and empty parents. */
    synchronized void write(List<String> path, Object value) {
        if (!path.isEmpty() && path.get(0).equals(".info")) {
            throw new DatabaseException("Invalid write location: " + String.join("/", path));
        }
        JsonElement tree = value == null ? null : gson.toJsonTree(value);
        boolean remove = tree == null || tree.isJsonNull()
                || (tree.isJsonObject() && tree.getAsJsonObject().size() == 0);
        if (path.isEmpty()) {
            for (String key : new ArrayList<>(root.keySet())) root.remove(key);
            if (!remove && tree.isJsonObject()) {
                for (String key : tree.getAsJsonObject().keySet()) root.add(key, tree.getAsJsonObject().get(key));
            }
            return;
        }
        List<JsonObject> parents = new ArrayList<>();
        JsonObject node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            parents.add(node);
            JsonElement child = node.get(key);
            if (!(child instanceof JsonObject)) {
                if (remove) return;
                child = new JsonObject();
                node.add(key, child);
            }
            node = (JsonObject) child;
        }
        String last = path.get(path.size() - 1);
        if (!remove) {
            node.add(last, tree);
            return;
        }
        node.remove(last);
        for (int i = parents.size() - 1; i >= 0 && node.size() == 0; i--) {
            parents.get(i).remove(path.get(i));
            node = parents.get(i);
        }
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
