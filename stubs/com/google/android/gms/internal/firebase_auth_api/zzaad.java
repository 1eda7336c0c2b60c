// Stand-in for a firebase-auth internal (firebase-auth is not served): the request of a backend call.
package com.google.android.gms.internal.firebase_auth_api;

public class zzaad {
}
