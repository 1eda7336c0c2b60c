// Stand-in for firebase-database's Transaction (see FirebaseDatabase): what a
// DatabaseReference.runTransaction handler answers, to write its data or to leave the value as it is.
package com.google.firebase.database;

public class Transaction {

    /** Works out the new value from the current one, then hears how the transaction ended. */
    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    /** Whether to write, and the data to write. */
    public static class Result {
        final boolean success;
        final MutableData data;

        Result(boolean success, MutableData data) {
            this.success = success;
            this.data = data;
        }
    }

    public static Result success(MutableData data) {
        return new Result(true, data);
    }

    public static Result abort() {
        return new Result(false, null);
    }
}
