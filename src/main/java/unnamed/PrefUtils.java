package unnamed;

import android.content.Context;

import com.selrivio.sdk.utils.SDKLoggingHelper;

/**
 * The preference helpers; failed preference access is logged under this class's name.
 */
public final class PrefUtils {
    private static final String PREFS = "pref_table";
    private static final String TAG = PrefUtils.class.getSimpleName();

    private PrefUtils() {
    }

    /** The key of the launch count that PlayStatsHelper.recordAppLaunch keeps. */
    public static String showCountKey() {
        return "PREF_USER_SESSION_COUNT";
    }

    /** False when the value is unset or cannot be read. */
    public static boolean getBoolean(Context context, String key) {
        try {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
            return false;
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        try {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defaultValue);
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
            return defaultValue;
        }
    }

    /** 0 when the value is unset or cannot be read. */
    public static long getLong(Context context, String key) {
        try {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, 0L);
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
            return 0L;
        }
    }

    public static void putLong(Context context, String key, long value) {
        try {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
        }
    }
    public static void putBoolean(Context context, String key, boolean value) {
        try {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
        }
    }

    /** Stores value under key (the value comes first, as the challenge trail calls it). */
    public static void saveInt(Context context, int value, String key) {
        try {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
        }
    }
}
