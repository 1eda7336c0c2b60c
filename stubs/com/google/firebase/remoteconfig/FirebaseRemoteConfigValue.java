package com.google.firebase.remoteconfig;

/**
 * Stand-in for one Firebase Remote Config value (see FirebaseRemoteConfig).
 */
public class FirebaseRemoteConfigValue {
    private final String value;

    public FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
