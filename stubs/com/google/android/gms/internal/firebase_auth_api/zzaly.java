// Stand-in for a firebase-auth internal (firebase-auth is not served): a message of the shaded protobuf, written whole as a length-delimited field.
package com.google.android.gms.internal.firebase_auth_api;

public interface zzaly {

    byte[] toByteArray();
}
