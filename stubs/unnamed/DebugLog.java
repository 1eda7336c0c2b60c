package unnamed;

import android.util.Log;

/** Stand-in for the Firestore SDK's logger (not served): level 1 is debug, else a warning, to logcat. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(int level, String tag, String message) {
        Log.println(level == 1 ? Log.DEBUG : Log.WARN, "Firestore", tag + ": " + message);
    }
}
