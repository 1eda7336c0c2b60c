// Stand-in for firebase-auth's AuthCredential (see FirebaseAuth): a Google ID token.
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
