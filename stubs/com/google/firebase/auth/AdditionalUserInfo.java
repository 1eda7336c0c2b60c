// Stand-in for firebase-auth's AdditionalUserInfo (see FirebaseAuth).
package com.google.firebase.auth;

public class AdditionalUserInfo {

    private final boolean newUser;

    AdditionalUserInfo(boolean newUser) {
        this.newUser = newUser;
    }

    /** Whether this sign-in made the user. */
    public boolean isNewUser() {
        return newUser;
    }
}
