// Stand-in for a firebase-auth internal (firebase-auth is not served): a failure that carries a credential: its status (a) and the credential (b).
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;
import unnamed.AuthCredentialInfo;

public class zzaab {

    public Status a;

    public AuthCredentialInfo b;

    public zzaab(Status status, AuthCredentialInfo credential) {
        this.a = status;
        this.b = credential;
    }
}
