// Stand-in for a firebase-auth internal (firebase-auth is not served): the listener of a backend call, given its response or an error message.
package com.google.android.gms.internal.firebase_auth_api;

public interface zzadu {

    void r(zzael response);

    void zza(String message);
}
