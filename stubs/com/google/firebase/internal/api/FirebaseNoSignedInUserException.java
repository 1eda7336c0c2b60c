package com.google.firebase.internal.api;

import com.google.firebase.FirebaseException;

/** Stand-in for Firebase's no-signed-in-user error of the auth interop library (not a dependency of this build). */
public class FirebaseNoSignedInUserException extends FirebaseException {
    public FirebaseNoSignedInUserException(String message) {
        super(message);
    }
}
