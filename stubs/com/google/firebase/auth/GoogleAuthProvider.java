// Stand-in for firebase-auth's GoogleAuthProvider (see FirebaseAuth).
package com.google.firebase.auth;

public class GoogleAuthProvider {

    /** A credential from a Google account's ID token; the access token is not used. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null) {
            throw new IllegalArgumentException("Must specify an idToken");
        }
        return new AuthCredential(idToken);
    }
}
