// Stand-in for a firebase-auth internal (firebase-auth is not served): the callback of an auth operation, told its failure status or one of its responses.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;
import unnamed.AuthCredentialInfo;

public interface zzafd extends zzadu {

    void a(Status status);

    void b(zzaab response);

    void c(zzahe response);

    void d(zzaaa response);

    void e(Status status, AuthCredentialInfo credential);

    void f(zzahd response);

    void g(zzahd response, zzagw accountInfo);
}
