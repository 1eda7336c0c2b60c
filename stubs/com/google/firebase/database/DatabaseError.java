// Stand-in for firebase-database's DatabaseError (see FirebaseDatabase): why a read was cancelled.
// The in-process database cancels no read, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
