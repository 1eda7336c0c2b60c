// Stand-in for a Play Games Services v2 internal (not served): its null check.
package com.google.android.gms.internal.games_v2;

public final class zzfw {

    private zzfw() {
    }

    public static <T> T a(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
