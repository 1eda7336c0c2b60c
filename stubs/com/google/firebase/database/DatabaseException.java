// Stand-in for firebase-database's DatabaseException (see FirebaseDatabase): a bad path or a value
// that does not convert.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
