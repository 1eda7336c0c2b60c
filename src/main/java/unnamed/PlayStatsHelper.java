/*
 * Reads and updates play statistics kept in the private SharedPreferences file "pref_table": a day
 * streak, a session count, settings and a version code. recordAppLaunch is the main writer; it
 * reads the last play date and the streak before it overwrites them, while the getters return the
 * stored int or 0. Each preferences access here is wrapped, so an exception is logged through
 * ErrorLogger and Log and the default value is returned. Win and loss totals are summed from
 * BoardType, not from preferences.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.util.Log;

import com.selrivio.sdk.utils.SDKUiUtils;
import com.selrivio.tictactoe.SelriVioApplication;
import com.selrivio.tictactoe.model.AlignType;
import com.selrivio.tictactoe.model.BoardType;
import com.selrivio.tictactoe.model.Level;
import com.selrivio.tictactoe.model.SettingStatus;
import com.selrivio.tictactoe.model.SettingType;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class PlayStatsHelper {
    // Returns the day-streak count, or 0 if it was never stored or if reading throws.
    public static int getUserPlayDays(Context context) {
        int storedVal = 0;

        try {
            final SharedPreferences sharedPref = context.getSharedPreferences("pref_table", Context.MODE_PRIVATE);
            storedVal = sharedPref.getInt("PREF_USER_PLAY_DAYS_COUNT", 0);
        } catch (Exception e) {
            String simpleName = AdInfoUtils.class.getSimpleName();
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            // The exception goes to the Crashlytics core on its common worker and is then written
            // to the log under the AdInfoUtils tag; the method still returns its default.
            ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
            Log.e(simpleName, "", e);
        }

        return storedVal;
    }

    // Same read as getUserPlayDays but taking a ContextWrapper; recordAppLaunch calls it with the
    // application.
    public static int getUserPlayDaysCompat(ContextWrapper ctxWrap) {
        int storedVal = 0;

        try {
            final SharedPreferences sharedPref = ctxWrap.getSharedPreferences("pref_table", Context.MODE_PRIVATE);
            storedVal = sharedPref.getInt("PREF_USER_PLAY_DAYS_COUNT", 0);
        } catch (Exception e) {
            String simpleName = AdInfoUtils.class.getSimpleName();
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
            Log.e(simpleName, "", e);
        }

        return storedVal;
    }

    // Children are deleted before their parent because File.delete removes a directory only once
    // it is empty; each delete's boolean result is ignored, so a failure passes without notice.
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (final String child : file.list()) {
                deleteRecursively(new File(file, child));
            }
        }
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }

    public static int getAmConsecutivePlayDays(ContextWrapper ctxWrap) {
        int storedVal = 0;

        try {
            final SharedPreferences sharedPref = ctxWrap.getSharedPreferences("pref_table", Context.MODE_PRIVATE);
            storedVal = sharedPref.getInt("PREF_AM_CONS_PLAY_DAYS", 0);
        } catch (Exception e) {
            String simpleName = AdInfoUtils.class.getSimpleName();
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
            Log.e(simpleName, "", e);
        }

        return storedVal;
    }

    // Reads one of the consecutive counters; none of the three consecutive keys read in this class
    // is written by it.
    public static int getAmConsecutiveWinCount(ContextWrapper ctxWrap) {
        int storedVal = 0;

        try {
            final SharedPreferences sharedPref = ctxWrap.getSharedPreferences("pref_table", Context.MODE_PRIVATE);
            storedVal = sharedPref.getInt("PREF_AM_CONS_WIN_COUNT", 0);
        } catch (Exception e) {
            String simpleName = AdInfoUtils.class.getSimpleName();
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
            Log.e(simpleName, "", e);
        }

        return storedVal;
    }

    public static int getOmConsecutiveWinCount(ContextWrapper ctxWrap) {
        int storedVal = 0;

        try {
            final SharedPreferences sharedPref = ctxWrap.getSharedPreferences("pref_table", Context.MODE_PRIVATE);
            storedVal = sharedPref.getInt("PREF_OM_CONS_WIN_COUNT", 0);
        } catch (Exception e) {
            String simpleName = AdInfoUtils.class.getSimpleName();
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
            Log.e(simpleName, "", e);
        }

        return storedVal;
    }

    // The previous last-play date has to be read before it is overwritten below, because the
    // streak update compares the current time against it.
    public static void recordAppLaunch(SelriVioApplication application) {
        long lastAppOpenTime = 0;
        try {
            final SharedPreferences sharedPref = application.getSharedPreferences("pref_table", Context.MODE_PRIVATE);
            lastAppOpenTime = sharedPref.getLong("PREF_USER_LAST_PLAY_DATE", 0);
        } catch (Exception e) {
            String simpleName = AdInfoUtils.class.getSimpleName();
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
            Log.e(simpleName, "", e);
        }

        final Calendar currCal = Calendar.getInstance();

        // A stored date of 0 means no earlier launch was recorded, so the first-launch flag is
        // cleared, the first-open time is stamped and the streak starts at 1.
        if (lastAppOpenTime == 0) {
            // Game is being played for the first time
            AdInfoUtils.putBoolean(application, "PREF_IS_FIRST_APP_LAUNCH", false);
            AdInfoUtils.putLong(application, "PREF_FIRST_APP_OPEN_TIME", currCal.getTimeInMillis());
            AdInfoUtils.putInt(application, 1, "PREF_USER_PLAY_DAYS_COUNT");
        } else {
            final Calendar lastPlayCal = DateUtils2.toCalendar(lastAppOpenTime);
            final long dayDiff = DateUtils2.daysBetween(lastPlayCal, currCal);

            // For example, a streak of 3 with dayDiff 1 becomes 4, and dayDiff 3 resets it to 1;
            // dayDiff 0, a same-day launch, skips this block and leaves the streak unchanged.
            if (dayDiff >= 1) {
                // A play on the next day extends the streak, a longer gap restarts it
                int numPlayDays = 1;

                if (dayDiff == 1) {
                    // The old streak is read before the write below, so the increment starts from
                    // the stored value.
                    numPlayDays = getUserPlayDaysCompat(application) + 1;
                }

                try {
                    final SharedPreferences sharedPref = application.getSharedPreferences("pref_table", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putInt("PREF_USER_PLAY_DAYS_COUNT", numPlayDays);
                    editor.apply();
                } catch (Exception e) {
                    String simpleName = AdInfoUtils.class.getSimpleName();
                    ErrorContext core = CrashlyticsHolder.getInstance().core;
                    Map map = Collections.EMPTY_MAP;
                    ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
                    Log.e(simpleName, "", e);
                }
            }
        }

        // The last-play date and the session count are updated on every launch whatever the day
        // difference; for example, a session count of 7 becomes 8.
        AdInfoUtils.putLong(application, "PREF_USER_LAST_PLAY_DATE", currCal.getTimeInMillis());

        final int numSessionsPlayed = getUserSessionCount(application) + 1;
        AdInfoUtils.putInt(application, numSessionsPlayed, "PREF_USER_SESSION_COUNT");

        // The stored version code is only raised to 42, never lowered: a stored 40 becomes 42,
        // while a stored 50 stays 50.
        final int storedCode = AdInfoUtils.getInt(application, "PREF_CURRENT_APP_VERSION_CODE", 0);
        if (storedCode < 42) {
            AdInfoUtils.putInt(application, 42, "PREF_CURRENT_APP_VERSION_CODE");
        }
    }

    // Returns the session count, or 0 when it is missing or unreadable; recordAppLaunch adds 1 to
    // it on each launch.
    public static int getUserSessionCount(Context ctx) {
        int storedVal = 0;

        try {
            final SharedPreferences sharedPref = ctx.getSharedPreferences("pref_table", Context.MODE_PRIVATE);
            storedVal = sharedPref.getInt("PREF_USER_SESSION_COUNT", 0);
        } catch (Exception e) {
            String simpleName = AdInfoUtils.class.getSimpleName();
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
            Log.e(simpleName, "", e);
        }

        return storedVal;
    }

    // Stores a setting under its enum name, with the status's enum name as the value; apply hands
    // the write to disk off asynchronously.
    public static void saveSetting(Context ctx,
                                   SettingType settingKey,
                                   SettingStatus status) {
        try {
            final SharedPreferences sharedPref = ctx.getSharedPreferences("pref_table", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(settingKey.name(), status.name());
            editor.apply();
        } catch (Exception e) {
            String simpleName = AdInfoUtils.class.getSimpleName();
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
            Log.e(simpleName, "", e);
        }
    }

    // A missing key reads as the empty string, and a value that SDKUiUtils.isEmpty reports as
    // empty makes the setting default to ON. Any other stored text must match a SettingStatus
    // name, since valueOf runs outside the try block.
    public static SettingStatus loadSetting(Context ctx,
                                            SettingType key) {
        String storedVal = "";
        try {
            final SharedPreferences sharedPref = ctx.getSharedPreferences("pref_table", Context.MODE_PRIVATE);
            storedVal = sharedPref.getString(key.name(), "");
        } catch (Exception e) {
            String simpleName = AdInfoUtils.class.getSimpleName();
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
            Log.e(simpleName, "", e);
        }

        return (SDKUiUtils.isEmpty(storedVal)) ? SettingStatus.ON : SettingStatus.valueOf(storedVal);
    }

    // Sums lose counts over every combination of board type, alignment and level; with 2 board
    // types, 3 alignments and 4 levels that is 24 lookups added together.
    public static int getSinglePlayerLoseTotal() {
        int loseCount = 0;
        for (BoardType boardType : BoardType.getEntries()) {
            for (AlignType alignType : AlignType.getEntries()) {
                for (Level level : Level.Companion.levels()) {
                    loseCount += boardType.singlePlayerLoseCount(alignType, level);
                }
            }
        }

        return loseCount;
    }

    // Same triple loop as the lose total, but summing win counts.
    public static int getSinglePlayerWinTotal() {
        int winCount = 0;
        for (BoardType boardType : BoardType.getEntries()) {
            for (AlignType alignType : AlignType.getEntries()) {
                for (Level level : Level.Companion.levels()) {
                    winCount += boardType.singlePlayerWinCount(alignType, level);
                }
            }
        }

        return winCount;
    }
}
