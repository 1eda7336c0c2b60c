package unnamed;

import android.content.Context;

import com.selrivio.sdk.utils.SDKLoggingHelper;

/**
 * Reads and writes single values of the app's "pref_table" preferences. A failed write is reported
 * to the crash reporter and logged; a failed read gives the default.
 */
public final class AdInfoUtils {
    private static final String PREFS = "pref_table";
    private static final String TAG = AdInfoUtils.class.getSimpleName();

    private AdInfoUtils() {
    }

    public static int getInt(Context context, String key, int defaultValue) {
        try {
            return context.getSharedPreferences(PREFS, 0).getInt(key, defaultValue);
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
            return defaultValue;
        }
    }

    public static void putInt(Context context, int value, String key) {
        try {
            context.getSharedPreferences(PREFS, 0).edit().putInt(key, value).apply();
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
        }
    }

    public static void saveInt(Context context, int value, String key) {
        putInt(context, value, key);
    }

    public static void putLong(Context context, String key, long value) {
        try {
            context.getSharedPreferences(PREFS, 0).edit().putLong(key, value).apply();
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
        }
    }

    public static void saveLong(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        try {
            context.getSharedPreferences(PREFS, 0).edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
        }
    }

    /** Keeps the paused UnblockIt game, as JSON, for the screen to resume. */
    public static void savePausedGame(Context context, com.selrivio.tictactoe.model.unblockit.PausedGame game) {
        try {
            context.getSharedPreferences(PREFS, 0).edit().putString("PREF_PAUSED_GAME", new JsonConverter().toJson(game)).apply();
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
        }
    }

    /** The paused Sudoku game kept by the play screen, or null when there is none. */
    public static com.selrivio.tictactoe.model.sudoku.PausedGame loadPausedGame(Context context) {
        try {
            String json = context.getSharedPreferences(PREFS, 0).getString("PREF_PAUSED_GAME", "");
            return new JsonConverter().fromJson(com.selrivio.tictactoe.model.sudoku.PausedGame.class, json);
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
            return null;
        }
    }
}
