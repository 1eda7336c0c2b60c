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

    /** Read as Firebase reads a boolean; the static default, the empty string, is false. */
    public boolean asBoolean() {
        if (value.matches("(?i)1|true|t|yes|y|on")) {
            return true;
        }
        if (value.matches("(?i)0|false|f|no|n|off|")) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
    }
}
