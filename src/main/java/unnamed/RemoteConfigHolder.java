package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Caches the remote config instance. It stays null until a reader first creates it.
 */
public final class RemoteConfigHolder {
    public static FirebaseRemoteConfig remoteConfig;

    private RemoteConfigHolder() {
    }
}
