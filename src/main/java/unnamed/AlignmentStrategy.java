package unnamed;

import android.util.Log;

/**
 * Reports a rejected input and lets the caller go on: the callers return null right after.
 */
public final class AlignmentStrategy {
    private static final String TAG = "AlignmentStrategy";

    private AlignmentStrategy() {
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }

    /** The message is the parts joined in order. */
    public static void failWith(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        fail(message.toString());
    }

    public static void report(String message) {
        fail(message);
    }

    public static void log(String message) {
        fail(message);
    }
}
