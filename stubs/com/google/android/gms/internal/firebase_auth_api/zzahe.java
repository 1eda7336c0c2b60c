// Stand-in for a firebase-auth internal (firebase-auth is not served): the response that finalizes a multi-factor sign-in.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahe {
}
