// Stand-in for a firebase-auth internal (firebase-auth is not served): the token response of a sign-in (ID token, refresh token, expiry).
package com.google.android.gms.internal.firebase_auth_api;

public class zzahd implements zzael {
}
