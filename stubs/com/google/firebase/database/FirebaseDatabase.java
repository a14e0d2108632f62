package com.google.firebase.database;

import com.google.gson.JsonObject;

/**
 * Replacement for Firebase's Realtime Database (no Firebase client or server can be had here): one
 * JSON tree, kept in memory for the process.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
