// Stand-in for a firebase-auth internal (firebase-auth is not served): the response that asks for a second factor.
package com.google.android.gms.internal.firebase_auth_api;

public class zzaaa {
}
