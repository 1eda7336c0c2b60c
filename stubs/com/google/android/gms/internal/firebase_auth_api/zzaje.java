// Stand-in for a firebase-auth internal (firebase-auth is not served): the shaded protobuf's immutable byte string.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzaje {

    final byte[] bytes;

    public zzaje(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }
}
