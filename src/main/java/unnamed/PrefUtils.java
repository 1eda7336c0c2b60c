package unnamed;

import android.content.Context;

/**
 * The preference helpers under the names some callers use; the reads and writes that AdInfoUtils
 * also offers go through it (the one "pref_table" helper).
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    /** The key of the launch count that PlayStatsHelper.recordAppLaunch keeps. */
    public static String showCountKey() {
        return "PREF_USER_SESSION_COUNT";
    }

    /** False when the value is unset or cannot be read. */
    public static boolean getBoolean(Context context, String key) {
        return AdInfoUtils.getBoolean(context, key);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return AdInfoUtils.getInt(context, key, defaultValue);
    }

    /** 0 when the value is unset or cannot be read. */
    public static long getLong(Context context, String key) {
        return AdInfoUtils.getLong(context, key);
    }

    public static void putLong(Context context, String key, long value) {
        AdInfoUtils.putLong(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        AdInfoUtils.putBoolean(context, key, value);
    }

    /** Stores value under key (the value comes first, as the challenge trail calls it). */
    public static void saveInt(Context context, int value, String key) {
        AdInfoUtils.saveInt(context, value, key);
    }
}
