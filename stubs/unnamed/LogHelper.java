package unnamed;

import android.util.Log;

/** Stand-in for a Cloud Firestore internal (firebase-firestore is not served): its logger, formatting the message for logcat at the given level (0 debug, 1 warning, else error). */
public final class LogHelper {
    private LogHelper() {
    }

    public static void log(int level, String tag, String format, Object[] args) {
        String message = String.format(format, args);
        if (level == 0) {
            Log.d(tag, message);
        } else if (level == 1) {
            Log.w(tag, message);
        } else {
            Log.e(tag, message);
        }
    }
}
