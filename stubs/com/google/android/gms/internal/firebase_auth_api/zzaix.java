// Stand-in for a firebase-auth internal (firebase-auth is not served): a message of the shaded protobuf whose fields a schema writes.
package com.google.android.gms.internal.firebase_auth_api;

import unnamed.MessageSchema;

public interface zzaix {

    /** The message's serialized size under the given schema. */
    int c(MessageSchema schema);
}
