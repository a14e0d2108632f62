package com.google.firebase;

import android.content.Context;

/**
 * Replacement for Firebase's FirebaseApp (no Firebase client or server can be had here): the
 * in-memory database in com.google.firebase.database needs no set-up.
 */
public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
