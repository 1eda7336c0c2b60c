package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.function.Consumer;
import java.util.function.Function;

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

    /** Applies one change to the preferences; a failure is reported and logged. */
    private static void write(Context context, Consumer<SharedPreferences.Editor> change) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, 0).edit();
            change.accept(editor);
            editor.apply();
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
        }
    }

    /** Reads one value from the preferences; a failure is reported and logged and gives defaultValue. */
    private static <T> T read(Context context, Function<SharedPreferences, T> get, T defaultValue) {
        try {
            return get.apply(context.getSharedPreferences(PREFS, 0));
        } catch (Exception e) {
            SDKLoggingHelper.logException(TAG, e);
            return defaultValue;
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return read(context, prefs -> prefs.getInt(key, defaultValue), defaultValue);
    }

    public static long getLong(Context context, String key) {
        return read(context, prefs -> prefs.getLong(key, 0L), 0L);
    }

    public static void putInt(Context context, int value, String key) {
        write(context, editor -> editor.putInt(key, value));
    }

    public static void saveInt(Context context, int value, String key) {
        putInt(context, value, key);
    }

    public static void putLong(Context context, String key, long value) {
        write(context, editor -> editor.putLong(key, value));
    }

    public static void saveLong(Context context, String key, long value) {
        putLong(context, key, value);
    }

    /** False when the key was never saved or cannot be read. */
    public static boolean getBoolean(Context context, String key) {
        return GameAnalytics.getFlag(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        GameAnalytics.setFlag(context, key, value);
    }

    /** Keeps the paused UnblockIt game, as JSON, for the screen to resume. */
    public static void savePausedGame(Context context, com.selrivio.tictactoe.model.unblockit.PausedGame game) {
        write(context, editor -> editor.putString("PREF_PAUSED_GAME", new JsonConverter().toJson(game)));
    }

    /** The paused Sudoku game kept by the play screen, or null when there is none. */
    public static com.selrivio.tictactoe.model.sudoku.PausedGame loadPausedGame(Context context) {
        return read(context, prefs -> new JsonConverter().fromJson(com.selrivio.tictactoe.model.sudoku.PausedGame.class,
                prefs.getString("PREF_PAUSED_GAME", "")), null);
    }

    /**
     * Shows the TicTacToe home's settings popup in container; callback hears (type 0) when it
     * closes.
     */
    public static void showPopup(android.app.Activity activity, android.view.ViewGroup container,
            com.selrivio.tictactoe.model.Callback callback, boolean animate) {
        new CallbackContext(activity, container, callback).show(animate);
    }

    /** The label an ad event carries for the ad's response info (which source served it). */
    public static String toEventMap(Object responseInfo) {
        return String.valueOf(responseInfo);
    }

    /** The ad's response info as the debug log writes it. */
    public static String describe(Object responseInfo) {
        return "responseInfo=" + responseInfo;
    }
}
