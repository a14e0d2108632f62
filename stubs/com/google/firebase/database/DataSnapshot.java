package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Replacement for Firebase's DataSnapshot (no Firebase client or server can be had here): the
 * node read at a path, or null where there is none.
 */
public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public <T> T getValue(Class<T> valueType) {
        return new Gson().fromJson(node, valueType);
    }
}
