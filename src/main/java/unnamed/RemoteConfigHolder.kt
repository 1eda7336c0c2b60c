package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Keeps the remote config instance once it has been fetched.
 */
object RemoteConfigHolder {
    var wrapper: FirebaseRemoteConfig? = null
}
