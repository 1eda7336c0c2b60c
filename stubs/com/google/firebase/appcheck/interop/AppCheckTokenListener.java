package com.google.firebase.appcheck.interop;

import unnamed.AppCheckTokenResult;

/** Stand-in for Firebase App Check's token listener (App Check is not a dependency of this build). */
public interface AppCheckTokenListener {
    void onAppCheckTokenChanged(AppCheckTokenResult result);
}
