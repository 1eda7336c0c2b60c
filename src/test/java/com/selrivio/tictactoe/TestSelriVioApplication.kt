package com.selrivio.tictactoe

/**
 * The app as the test host starts it (Robolectric takes Test + the manifest's application class).
 * A device starts each app run in a new process; Robolectric runs every test's app in one JVM, where
 * Play services keeps per-process caches in statics: a package manager wrapper over the first app's
 * context, and the manifest's com.google.android.gms.version read once through it. Read through an
 * earlier test's context, the version is missing for good and Google sign-in throws; each start
 * clears them first, as a new process has them.
 */
class TestSelriVioApplication : SelriVioApplication() {

    override fun onCreate() {
        val wrappers = Class.forName("com.google.android.gms.common.wrappers.Wrappers")
        val shared = wrappers.getDeclaredField("zza").apply { isAccessible = true }.get(null)
        wrappers.getDeclaredField("zzb").apply { isAccessible = true }.set(shared, null)
        Class.forName("com.google.android.gms.common.internal.zzah").getDeclaredField("zzb")
            .apply { isAccessible = true }.setBoolean(null, false)
        super.onCreate()
    }
}
