package unnamed;

import android.util.Log;

/** Logs the app's own errors about missing components. */
public final class FirebaseLogger {
    private FirebaseLogger() {
    }

    public static void reportError(String message) {
        Log.e("FirebaseLogger", message);
    }
}
