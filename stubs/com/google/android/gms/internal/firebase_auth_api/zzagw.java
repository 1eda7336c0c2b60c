// Stand-in for a firebase-auth internal (firebase-auth is not served): the account info the backend returns with a token response.
package com.google.android.gms.internal.firebase_auth_api;

public class zzagw {
}
