package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Replacement for Firebase's DatabaseReference (no Firebase client or server can be had here): a
 * "/"-separated path into the in-memory tree of FirebaseDatabase. Listeners are answered on the
 * main thread.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /** Stores the value, mapped with Gson, at this path; a null value removes the node. */
    public void setValue(Object value) {
        // Written at once and returns nothing, unlike Firebase, whose setValue is asynchronous and
        // returns a Task.
        JsonObject node = database.root;
        String[] names = path.split("/+");
        for (int i = 0; i < names.length - 1; i++) {
            if (!node.has(names[i]) || !node.get(names[i]).isJsonObject()) {
                node.add(names[i], new JsonObject());
            }
            node = node.getAsJsonObject(names[i]);
        }
        node.add(names[names.length - 1], new Gson().toJsonTree(value));
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JsonElement node = database.root;
            for (String name : path.split("/+")) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
            }
            listener.onDataChange(new DataSnapshot(node));
        });
    }
}
