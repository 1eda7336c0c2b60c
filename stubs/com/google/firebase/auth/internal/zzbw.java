// Stand-in for a firebase-auth internal (not served): the error of fetching the reCAPTCHA config,
// which the reCAPTCHA chain logs and passes over.
package com.google.firebase.auth.internal;

public class zzbw extends Exception {

    public zzbw(String message) {
        super(message);
    }
}
