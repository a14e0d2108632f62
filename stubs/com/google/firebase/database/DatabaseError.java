package com.google.firebase.database;

/**
 * Replacement for Firebase's DatabaseError (no Firebase client or server can be had here): the
 * in-memory database never fails, so none is made.
 */
public class DatabaseError {
    private String message;

    public String getMessage() {
        return message;
    }
}
