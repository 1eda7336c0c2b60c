package com.google.firebase.remoteconfig;

/**
 * Stand-in for one Remote Config value (see FirebaseRemoteConfig): the static default, as for a
 * key that was never fetched.
 */
public class FirebaseRemoteConfigValue {

    public boolean asBoolean() {
        return false;
    }
}
