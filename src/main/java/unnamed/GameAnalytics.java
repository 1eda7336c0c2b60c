/*
 * Sends gameplay and UI analytics events to Firebase Analytics and keeps one-time flags and
 * per-level attempt counters in the private "pref_table" preferences. Through its int kind, the
 * same class also stands in for many small interfaces. The static helpers turn a game id into an
 * event name and pack state, mode, variant, Category, Action and Label into a Bundle. They then
 * pass both to logEvent on the shared instance. Each logging method creates the FirebaseAnalytics
 * client in the static analyticsInstance field on first use and reuses it afterwards. Exceptions
 * thrown inside the preference and Firebase calls are caught, recorded with the crash-reporting
 * core and written to Logcat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import com.selrivio.tictactoe.SelriVioApplication;
import com.selrivio.tictactoe.model.GameVariant;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Closeable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import kotlinx.coroutines.ExecutorsKt;

public final class GameAnalytics implements CloseSuppressor, EmptyInstanceSource, DisplayRectProvider, StateListenerAttacher, RetentionCheck, TreeNode, StateObserver, ValueScaler, ExecutorProvider, DensityProvider {
    /**
     * Chooses behaviour only in readScaledValue, equalsByPolicy and toString. Kind 10 scales a
     * single number, kind 15 compares by reference and prints its own name, and kind 18 prints its
     * own name. Every other kind takes the default branches there. All remaining methods ignore
     * kind.
     */
    public final int kind;
    /**
     * The kind-0 object that every static logging helper routes its events through.
     */
    public static final GameAnalytics instance = new GameAnalytics(0);
    /**
     * Nine pairs covering every combination of -1, 0 and 1. The first value follows
     * LEFT/CENTER/RIGHT in the name, and the second follows TOP/CENTER/BOTTOM.
     */
    public static final AlignmentPair ALIGN_TOP_LEFT = new AlignmentPair(-1.0f, -1.0f);
    public static final AlignmentPair ALIGN_TOP_CENTER = new AlignmentPair(0.0f, -1.0f);
    public static final AlignmentPair ALIGN_TOP_RIGHT = new AlignmentPair(1.0f, -1.0f);
    public static final AlignmentPair ALIGN_CENTER_LEFT = new AlignmentPair(-1.0f, 0.0f);
    public static final AlignmentPair ALIGN_CENTER = new AlignmentPair(0.0f, 0.0f);
    public static final AlignmentPair ALIGN_CENTER_RIGHT = new AlignmentPair(1.0f, 0.0f);
    public static final AlignmentPair ALIGN_BOTTOM_LEFT = new AlignmentPair(-1.0f, 1.0f);
    public static final AlignmentPair ALIGN_BOTTOM_CENTER = new AlignmentPair(0.0f, 1.0f);
    public static final AlignmentPair ALIGN_BOTTOM_RIGHT = new AlignmentPair(1.0f, 1.0f);
    /**
     * Three values per axis, -1 for START, 0 for CENTER and 1 for END, matching the -1..1 range of
     * the pairs above.
     */
    public static final HorizontalBias HORIZONTAL_BIAS_START = new HorizontalBias(-1.0f);
    public static final HorizontalBias HORIZONTAL_BIAS_CENTER = new HorizontalBias(0.0f);
    public static final HorizontalBias HORIZONTAL_BIAS_END = new HorizontalBias(1.0f);
    public static final VerticalBias VERTICAL_BIAS_START = new VerticalBias(-1.0f);
    public static final VerticalBias VERTICAL_BIAS_CENTER = new VerticalBias(0.0f);
    public static final VerticalBias VERTICAL_BIAS_END = new VerticalBias(1.0f);
    public static final GameAnalytics ON_FINISH_LISTENER_KIND_2 = new GameAnalytics(2);
    public static final GameAnalytics ON_FINISH_LISTENER_KIND_3 = new GameAnalytics(3);
    public static final PolicyKind POLICY_ID_1 = new PolicyKind(1);
    public static final PolicyKind POLICY_ID_2 = new PolicyKind(2);
    public static final GameAnalytics ON_FINISH_LISTENER_KIND_5 = new GameAnalytics(5);
    public static final GameAnalytics REENTRANT_LOCK_PROVIDER_KIND_6 = new GameAnalytics(6);
    public static final GameAnalytics BATCH_EMITTER_PROVIDER_KIND_7 = new GameAnalytics(7);
    public static final GameAnalytics ALWAYS_ENABLED_KIND_8 = new GameAnalytics(8);
    public static final GameAnalytics FLOAT_SCALE_POLICY = new GameAnalytics(10);
    public static final GameAnalytics POINT_SCALE_POLICY = new GameAnalytics(11);
    public static final GameAnalytics POLICY_KIND_12 = new GameAnalytics(12);
    public static final GameAnalytics CONTENT_EQUALITY_POLICY_KIND_13 = new GameAnalytics(13);
    public static final GameAnalytics NOT_EQUAL_STRUCTURE_POLICY_KIND_14 = new GameAnalytics(14);
    public static final GameAnalytics REFERENTIAL_EQUALITY_POLICY = new GameAnalytics(15);
    public static final GameAnalytics NOT_EQUAL_CONTENT_POLICY_KIND_16 = new GameAnalytics(16);
    public static final IntHolder2 OFFSET_PROVIDER_18 = new IntHolder2(18);
    public static final IntHolder2 OFFSET_PROVIDER_19 = new IntHolder2(19);
    public static final IntHolder2 OFFSET_PROVIDER_20 = new IntHolder2(20);
    public static final IntHolder2 OFFSET_PROVIDER_21 = new IntHolder2(21);
    public static final GameAnalytics STRUCTURAL_EQUALITY_POLICY = new GameAnalytics(18);
    public static final IntHolder2 OFFSET_PROVIDER_26 = new IntHolder2(26);
    public static final IntHolder2 OFFSET_PROVIDER_27 = new IntHolder2(27);
    public static final GameAnalytics ENTITY_CLASS_PROVIDER = new GameAnalytics(20);
    public static final SentinelEmpty DEFAULT_EMPTY = new SentinelEmpty();
    public static final GameAnalytics CURRENT_LOCAL_OFFSET_PROVIDER = new GameAnalytics(22);
    public static final GameAnalytics ZERO_OFFSET_PROVIDER = new GameAnalytics(23);
    public static final GameAnalytics CONSTANT_OFFSET_PROVIDER = new GameAnalytics(24);
    public static final GameAnalytics ON_CLOSED_UPDATER = new GameAnalytics(25);
    public static final GameAnalytics ON_ATTACH_LISTENER_PROVIDER_KIND_26 = new GameAnalytics(26);
    public static final GameAnalytics ON_FINISH_LISTENER_KIND_27 = new GameAnalytics(27);
    public static final GameAnalytics ON_FINISH_LISTENER_KIND_28 = new GameAnalytics(28);
    public static final GameAnalytics ON_FINISH_LISTENER_KIND_29 = new GameAnalytics(29);
    /**
     * Null until the first logging call. It is then shared by every GameAnalytics object and by
     * logNoNetworkSession, so the client is created at most once per successful initialization.
     */
    public static FirebaseAnalytics analyticsInstance;

    @Override
    public final void onStateChanged(AdInfoUtils adInfoUtils) {
    }

    @Override
    public final boolean isRetained() {
        return false;
    }

    /**
     * Starts from the display size reported for the app window and, outside multi-window mode,
     * widens it by the navigation bar height when that exactly closes the gap to the real screen
     * size. The bottom edge is checked first, then the right edge; at most one edge is extended.
     */
    @Override
    public final Rect getSafeDisplayRect(Activity activity) {
        Rect rect = new Rect();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        defaultDisplay.getRectSize(rect);
        // In multi-window mode the window does not touch the screen edges, so the rect is returned
        // as reported.
        if (!activity.isInMultiWindowMode()) {
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            Resources resources = activity.getResources();
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // When the platform has no navigation_bar_height dimen, getIdentifier gives 0, the
            // height is taken as 0 and neither edge can grow.
            int dimensionPixelSize = identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
            // Extend the rect over the navigation bar when it fills the rest of the screen.
            int i = rect.bottom;
            if (i + dimensionPixelSize == point.y) {
                rect.bottom = i + dimensionPixelSize;
                return rect;
            }
            // Reached when the bar is not below the content, for example a side bar in landscape.
            // With right 2280, bar 120 and real width 2400, right becomes 2400.
            int i2 = rect.right + dimensionPixelSize;
            if (i2 == point.x) {
                rect.right = i2;
            }
        }
        return rect;
    }

    public GameAnalytics(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the display density scale factor from the context's resources.
     */
    @Override
    public final float getDisplayDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Reads a boolean from the private "pref_table" preferences, defaulting to false for a missing
     * key. Any exception is reported and also yields false, so callers cannot tell a failure from
     * an unset flag.
     */
    public static boolean getFlag(Context context, String key) {
        try {
            return context.getSharedPreferences("pref_table", 0).getBoolean(key, false);
        } catch (Exception e) {
            String simpleName = AdInfoUtils.class.getSimpleName();
            ErrorContext crashlyticsCore = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ErrorLogger.record(crashlyticsCore, e, (ErrorHandler) crashlyticsCore.workers.common);
            Log.e(simpleName, "", e);
            return false;
        }
    }

    public static void setFlagTrue(Context context, String key) {
        setFlag(context, key, true);
    }

    /**
     * apply() commits to the in-memory preferences at once and writes to disk in the background. A
     * later getFlag in the same process therefore sees the new value. On failure, the exception is
     * reported and the value is simply not stored.
     */
    public static void setFlag(Context context, String key, boolean value) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences("pref_table", 0).edit();
            edit.putBoolean(key, value);
            edit.apply();
        } catch (Exception e) {
            String simpleName = AdInfoUtils.class.getSimpleName();
            ErrorContext crashlyticsCore = CrashlyticsHolder.getInstance().core;
            ErrorLogger.record(crashlyticsCore, e, (ErrorHandler) crashlyticsCore.workers.common);
            Log.e(simpleName, "", e);
        }
    }

    /**
     * Maps five known game ids to their own event names. Any other id, including an empty string,
     * falls back to "game_play". A null game throws NullPointerException from the first equals
     * call.
     */
    public static String gameModeToEventName(String game) {
        return game.equals("unblock_it") ? "unblockit_game_play" : game.equals("sudoku") ? "sudoku_game_play" : game.equals("sort_it") ? "sortit_game_play" : game.equals("water_sort") ? "watersort_game_play" : game.equals("arrow") ? "arrow_game_play" : "game_play";
    }

    public static String formatPlayKey(int index, String base) {
        return StringConcat.concat(base, "_", StringFormatter.withPrefix(index, "p_"));
    }

    /**
     * Walks backwards from the last character while it is in the trimmed set {'_'}, then returns
     * the prefix ending at the first character that is not. For "easy__" the loop stops at 'y' and
     * returns "easy". An empty key, or one made only of underscores, returns "".
     */
    public static String stripTrailingUnderscores(GameVariant gameVariant) {
        String key = gameVariant.getKey();
        char[] trimmed = {'_'};
        int length = key.length() - 1;
        if (length >= 0) {
            while (true) {
                int previous = length - 1;
                if (!CharArrayUtils.contains(trimmed, key.charAt(length))) {
                    return key.subSequence(0, length + 1).toString();
                }
                if (previous < 0) {
                    break;
                }
                length = previous;
            }
        }
        return "";
    }

    // Maps a duration to a bucket label; durations up to 30 get "new_0.5".
    public static String formatDurationBucket(long duration) {
        if (duration <= 30) {
            return "new_0.5";
        }
        // Each duration maps to the upper bound of the first range it fits, divided by 60. 45
        // gives "1", 200 gives "4", 1000 gives "20", and anything above 7200 gives "180".
        return String.valueOf(duration <= 60 ? 1 : duration <= 120 ? 2 : duration <= 180 ? 3 : duration <= 240 ? 4 : duration <= 300 ? 5 : duration <= 480 ? 8 : duration <= 600 ? 10 : duration <= 900 ? 15 : duration <= 1200 ? 20 : duration <= 1500 ? 25 : duration <= 1800 ? 30 : duration <= 2400 ? 40 : duration <= 3600 ? 60 : duration <= 7200 ? 120 : 180);
    }

    /**
     * extra_data is the only optional key. When extraData is null it is left out of the Bundle
     * entirely rather than stored as null.
     */
    public static Bundle buildEventBundle(String state, String gameMode, String gameVariant, String category, String action, String label, String extraData) {
        Bundle bundle = new Bundle();
        bundle.putString("State", state);
        bundle.putString("game_mode", gameMode);
        bundle.putString("game_variant", gameVariant);
        bundle.putString("Category", category);
        bundle.putString("Action", action);
        bundle.putString("Label", label);
        if (extraData != null) {
            bundle.putString("extra_data", extraData);
        }
        return bundle;
    }

    /**
     * Always logs one event under the name derived from game. A "start" state may add a second
     * event with the same name whose State and Label are both "first_game". The first-play flag is
     * global, not per game, so only the first start of any game in the install gets the extra
     * event.
     */
    public static void logGamePlayEvent(String game, String state, String gameMode, String gameVariant, String category, String action, String label, String extraData) {
        String eventName = gameModeToEventName(game);
        Bundle eventBundle = buildEventBundle(state, gameMode, gameVariant, category, action, label, extraData);
        GameAnalytics gameAnalytics = instance;
        gameAnalytics.logEvent(eventBundle, eventName);
        // A null state throws NullPointerException here, after the main event has already been
        // sent.
        if (state.equals("start")) {
            SelriVioApplication selriVioApplication = SelriVioApplication.instance;
            Context applicationContext = AppContextHolder.application().getApplicationContext();
            // The first game start is logged once more as its own event.
            if (!getFlag(applicationContext, "pref_first_game_play_logged")) {
                // The flag is set before the extra event is sent, so a failed send is not retried
                // on the next start.
                setFlagTrue(applicationContext, "pref_first_game_play_logged");
                gameAnalytics.logEvent(buildEventBundle("first_game", gameMode, gameVariant, category, action, "first_game", extraData), gameModeToEventName(game));
            }
        }
    }

    /**
     * Logs a solo-mode start with no extra data. The label tells a replay ("replay") from a first
     * attempt ("frontier").
     */
    public static void logSoloStart(String game, String gameVariant, String category, String action, boolean replay) {
        ListFormatter.requireNonNulls(gameVariant, category, action);
        logGamePlayEvent(game, "start", "solo", gameVariant, category, action, replay ? "replay" : "frontier", null);
    }

    /**
     * Sends the fixed event "game_theme" with State and Label both "game_start" and Action "na".
     * It bypasses the game-specific event names and the first-play check.
     */
    public static void logGameStart(String gameMode, String gameVariant, String category) {
        ListFormatter.requireNonNulls(gameMode, gameVariant, category);
        Bundle eventBundle = buildEventBundle("game_start", gameMode, gameVariant, category, "na", "game_start", null);
        GameAnalytics gameAnalytics = instance;
        gameAnalytics.logEvent(eventBundle, "game_theme");
    }

    /**
     * Tracks attempts per game and level in preferences and logs the outcome with the attempt
     * number appended. Replays leave the counter alone and carry no attempt number. Trace: with 2
     * stored and state "failed", attempt is 3 and 3 is stored back. With state "solved", attempt
     * is still 3 but the counter is reset to 0.
     */
    public static void logSoloAttempt(String game, String state, String gameVariant, String level, boolean replay, long duration) {
        SelriVioApplication selriVioApplication = SelriVioApplication.instance;
        Context applicationContext = AppContextHolder.application().getApplicationContext();
        String attemptsKey = StringFormats.concat("pref_puzzle_unit_attempts_", game, "_", level);
        Object attempt = null;
        int i = 0;
        // A read failure leaves i at 0, so the attempt is reported as 1.
        if (!replay) {
            try {
                i = applicationContext.getSharedPreferences("pref_table", 0).getInt(attemptsKey, 0);
            } catch (Exception e) {
                String simpleName = AdInfoUtils.class.getSimpleName();
                ErrorContext crashlyticsCore = CrashlyticsHolder.getInstance().core;
                Map map = Collections.EMPTY_MAP;
                ErrorLogger.record(crashlyticsCore, e, (ErrorHandler) crashlyticsCore.workers.common);
                Log.e(simpleName, "", e);
            }
            // The stored count is the number of earlier attempts, so this one is that count plus
            // one.
            attempt = Integer.valueOf(i + 1);
        }
        if (!replay) {
            // A solved level resets its attempt counter.
            boolean equals = state.equals("solved");
            if (equals) {
                i = 0;
            } else {
                i++;
            }
            try {
                SharedPreferences.Editor edit = applicationContext.getSharedPreferences("pref_table", 0).edit();
                edit.putInt(attemptsKey, i);
                edit.apply();
            } catch (Exception e) {
                String simpleName = AdInfoUtils.class.getSimpleName();
                ErrorContext crashlyticsCore = CrashlyticsHolder.getInstance().core;
                Map map = Collections.EMPTY_MAP;
                ErrorLogger.record(crashlyticsCore, e, (ErrorHandler) crashlyticsCore.workers.common);
                Log.e(simpleName, "", e);
            }
        }
        // Produces "dur=" plus the bucket, followed by ";att=N" only for non-replays. A 200-unit
        // third attempt gives "dur=4;att=3".
        String extraData = StringConcat.concat("dur=", formatDurationBucket(duration), attempt != null ? ";att=" + attempt : "");
        String category = level;
        if (attempt != null) {
            // Non-replays get category "<level>_a<attempt>", for example "12_a3". The level is
            // also passed as the action.
            category = new StringBuilder(level).append("_a").append(attempt).toString();
        }
        logGamePlayEvent(game, state, "solo", gameVariant, category, level, replay ? "replay" : "frontier", extraData);
    }

    /**
     * Unlike the instance methods, this one is static and unsynchronized. It sends the count as a
     * decimal string as the user property "cont_session_no_network" instead of going through
     * logEvent.
     */
    public static void logNoNetworkSession(int count) {
        try {
            if (analyticsInstance == null) {
                SelriVioApplication selriVioApplication = SelriVioApplication.instance;
                analyticsInstance = FirebaseAnalytics.getInstance(AppContextHolder.application().getApplicationContext());
            }
            String value = String.valueOf(count);
            analyticsInstance.setUserProperty("cont_session_no_network", value);
        } catch (Exception e) {
            String simpleName = GameAnalytics.class.getSimpleName();
            ErrorContext crashlyticsCore = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ErrorLogger.record(crashlyticsCore, e, (ErrorHandler) crashlyticsCore.workers.common);
            Log.e(simpleName, "", e);
        }
    }

    /**
     * Synchronized on this object. It creates the shared client on first use and sends the event
     * name with the Bundle. A failure is submitted as an ErrorEvent to the crash core's common
     * worker and logged, and never rethrown.
     */
    public final synchronized void logEvent(Bundle bundle, String eventName) {
        try {
            if (analyticsInstance == null) {
                SelriVioApplication selriVioApplication = SelriVioApplication.instance;
                analyticsInstance = FirebaseAnalytics.getInstance(AppContextHolder.application().getApplicationContext());
            }
            analyticsInstance.logEvent(eventName, bundle);
        } catch (Exception e) {
            String simpleName = GameAnalytics.class.getSimpleName();
            ErrorContext crashlyticsCore = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ((ErrorHandler) crashlyticsCore.workers.common).submit(new ErrorEvent(crashlyticsCore, e));
            Log.e(simpleName, "", e);
        }
    }

    /**
     * Same initialization and error handling as logEvent, but it builds its own
     * Category/Action/Label Bundle for a caller-chosen event name.
     */
    public final synchronized void logCategoryEvent(String eventName, String category, String action, String label) {
        try {
            if (analyticsInstance == null) {
                SelriVioApplication selriVioApplication = SelriVioApplication.instance;
                analyticsInstance = FirebaseAnalytics.getInstance(AppContextHolder.application().getApplicationContext());
            }
            Bundle bundle = new Bundle();
            bundle.putString("Category", category);
            bundle.putString("Action", action);
            bundle.putString("Label", label);
            analyticsInstance.logEvent(eventName, bundle);
        } catch (Exception e) {
            String simpleName = GameAnalytics.class.getSimpleName();
            ErrorContext crashlyticsCore = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ((ErrorHandler) crashlyticsCore.workers.common).submit(new ErrorEvent(crashlyticsCore, e));
            Log.e(simpleName, "", e);
        }
    }

    /**
     * Like logCategoryEvent with the event name fixed to "select_content".
     */
    public final synchronized void logSelectContent(String category, String action, String label) {
        try {
            if (analyticsInstance == null) {
                SelriVioApplication selriVioApplication = SelriVioApplication.instance;
                analyticsInstance = FirebaseAnalytics.getInstance(AppContextHolder.application().getApplicationContext());
            }
            Bundle bundle = new Bundle();
            bundle.putString("Category", category);
            bundle.putString("Action", action);
            bundle.putString("Label", label);
            analyticsInstance.logEvent("select_content", bundle);
        } catch (Exception e) {
            String simpleName = GameAnalytics.class.getSimpleName();
            ErrorContext crashlyticsCore = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ((ErrorHandler) crashlyticsCore.workers.common).submit(new ErrorEvent(crashlyticsCore, e));
            Log.e(simpleName, "", e);
        }
    }

    /**
     * Sends Firebase's standard screen-view event with the screen name parameter. Calling the
     * synchronized logEvent from here is fine because Java monitors are reentrant.
     */
    public final synchronized void logScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        logEvent(bundle, FirebaseAnalytics.Event.SCREEN_VIEW);
    }

    /**
     * Also sends "select_content", but with the item name stored twice, under "item_name" and
     * "EVENT_LABEL", and with no Category/Action/Label.
     */
    public final synchronized void logSelectItem(String itemName) {
        try {
            if (analyticsInstance == null) {
                SelriVioApplication selriVioApplication = SelriVioApplication.instance;
                analyticsInstance = FirebaseAnalytics.getInstance(AppContextHolder.application().getApplicationContext());
            }
            Bundle bundle = new Bundle();
            bundle.putString("item_name", itemName);
            bundle.putString("EVENT_LABEL", itemName);
            analyticsInstance.logEvent("select_content", bundle);
        } catch (Exception e) {
            String simpleName = GameAnalytics.class.getSimpleName();
            ErrorContext crashlyticsCore = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ((ErrorHandler) crashlyticsCore.workers.common).submit(new ErrorEvent(crashlyticsCore, e));
            Log.e(simpleName, "", e);
        }
    }

    /**
     * Copies every map entry into the Bundle as a string and sends it through logEvent.
     */
    public final synchronized void logEventMap(String eventName, Map params, String tag) {
        // A null or empty event name sends nothing and leaves params unread.
        if (StringUtils.isNullOrEmpty(eventName)) {
            return;
        }
        Bundle bundle = new Bundle();
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Every key and value must be a String. Otherwise the cast throws ClassCastException
            // to the caller, because this loop is outside any try.
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        logEvent(bundle, eventName);
    }

    /**
     * Logs the suppressed exception at WARNING with the closeable's description instead of
     * propagating it.
     */
    @Override
    public final void handleCloseException(Closeable closeable, Throwable thrown, Throwable suppressed) {
        LogHolder.logger.log(Level.WARNING, "Suppressing exception thrown when closing " + closeable, suppressed);
    }

    /**
     * Every GameAnalytics, whatever its kind, answers the TreeNode calls below as an empty tree.
     * It has size 0, null key and value, contains nothing, and is its own parent and children.
     * Removal and building return it unchanged.
     */
    @Override
    public final TreeNode getEmptyInstance() {
        return this;
    }

    /**
     * Registers a fresh AttachStateListener on the view. It returns a DetachHandler built from the
     * view and that same listener object, so the returned handle refers to exactly the registered
     * listener.
     */
    @Override
    public final NoArgFunction attachStateListener(ViewConfig view) {
        AttachStateListener attachStateListener = new AttachStateListener(view, 0);
        view.addOnAttachStateChangeListener(attachStateListener);
        return new DetachHandler(12, view, attachStateListener);
    }

    @Override
    public final TreeNode buildNode(int i, NodeRef left, NodeRef right) {
        return this;
    }

    @Override
    public final boolean containsPair(Object first, Object second) {
        return false;
    }

    @Override
    public final Object getKey() {
        return null;
    }

    @Override
    public final TreeNode getLeftNode() {
        return this;
    }

    @Override
    public final TreeNode getRightNode() {
        return this;
    }

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    /**
     * Inserting into an empty tree creates a single node. Its two children are POINT_SCALE_POLICY,
     * which works as an empty node because the tree methods ignore kind.
     */
    @Override
    public final TreeNode insertNode(Object key, Object value, Comparator comparator) {
        return new TreeNodeImpl(key, value, POINT_SCALE_POLICY, POINT_SCALE_POLICY);
    }

    @Override
    public final void clearInto(Clearable clearable) {
        clearable.clear();
    }

    @Override
    public final TreeNode removeNode(Object key, Comparator comparator) {
        return this;
    }

    @Override
    public final TreeNode getParentNode() {
        return this;
    }

    @Override
    public final int size() {
        return 0;
    }

    /**
     * Resolves the Executor that is bound under the Background qualifier, as a coroutine dispatcher.
     */
    @Override
    public final Object provideExecutor(ComponentContainer container) {
        Object resolve = container.get(new Qualified(Background.class, Executor.class));
        return ExecutorsKt.from((Executor) resolve);
    }

    /**
     * Kind 10 reads one number and rounds number × scale to an Integer. For example, 2.5 with
     * scale 3 gives 7.5, which rounds to 8. All other kinds read an x/y pair and return a PointF.
     */
    @Override
    public final Object readScaledValue(JsonReader jsonReader, float scale) {
        boolean isArray;
        switch (this.kind) {
            case 10:
                return Integer.valueOf(Math.round(JsonValues.readNumber(jsonReader) * scale));
            default:
                // Reads a pair of percentages, optionally wrapped in an array, and scales them.
                if (jsonReader.peek() == 1) {
                    isArray = true;
                } else {
                    isArray = false;
                }
                if (isArray) {
                    jsonReader.beginArray();
                }
                float x = (float) jsonReader.nextDouble();
                float y = (float) jsonReader.nextDouble();
                // Values after the first two are skipped, so a longer array still yields a point
                // from its first two numbers.
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                if (isArray) {
                    jsonReader.endArray();
                }
                // Each value is divided by 100 before scaling. Reading 50 and 25 with scale 2
                // gives (1.0, 0.5).
                return new PointF((x / 100.0f) * scale, (y / 100.0f) * scale);
        }
    }

    /**
     * Kind 15 compares by identity. Every other kind uses Intrinsics.areEqual, which also treats
     * two nulls as equal.
     */
    @Override
    public final boolean equalsByPolicy(Object first, Object second) {
        switch (this.kind) {
            case 15:
                return first == second;
            default:
                return Intrinsics.areEqual(first, second);
        }
    }

    /**
     * Only kinds 15 and 18 have readable names; the rest print Object's class-and-hash form.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 15:
                return "ReferentialEqualityPolicy";
            case 18:
                return "StructuralEqualityPolicy";
            default:
                return super.toString();
        }
    }
}
