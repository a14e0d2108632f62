package com.google.firebase.database;

/**
 * Replacement for Firebase's ValueEventListener (no Firebase client or server can be had here).
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
