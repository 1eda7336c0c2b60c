// Stand-in for a firebase-auth internal (firebase-auth is not served): a response of the auth backend that a callback receives.
package com.google.android.gms.internal.firebase_auth_api;

public interface zzael {
}
