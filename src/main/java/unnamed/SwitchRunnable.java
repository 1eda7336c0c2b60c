/*
 * Bundles an action id with two untyped arguments so that a call can be passed around as a plain
 * Runnable and dispatched later by run(). Most branches only cast the two arguments and forward
 * them to one static method or callback. Cases 4 and 14 read puzzle rows and user progress from
 * the puzzle database, then post the results to the given activity's UI thread in a new
 * DispatchRunnable. Cases 0 and 1 place a move at a row and column through an online game
 * activity's controller. Every branch returns without a result, so callers see only side effects.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;

import com.selrivio.tictactoe.model.OnlineGameData;
import com.selrivio.tictactoe.model.unblockit.BoardType;
import com.selrivio.tictactoe.model.unblockit.DisplayLevel;
import com.selrivio.tictactoe.model.unblockit.PuzzleStatus;
import com.selrivio.tictactoe.model.unblockit.UserPuzzleData;
import com.selrivio.tictactoe.model.watersort.DifficultyLevel;
import com.selrivio.tictactoe.model.watersort.Puzzle;
import com.selrivio.tictactoe.view.activity.TicTacToeBaseGamePlayActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItDifficultySelectionActivity;
import com.selrivio.tictactoe.view.watersort.activity.WaterSortDifficultySelectionActivity;
import com.applovin.sdk.AppLovinAd;
import com.inmobi.ads.InMobiAudio;
import com.ironsource.J9;
import com.ironsource.Va;
import com.ironsource.Vd;
import com.ironsource.W8;
import com.ironsource.Xd;
import com.ironsource.Y2;
import com.ironsource.Zd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.mbridge.msdk.config.component.wei.WeiCpt;
import com.unity3d.ironsourceads.banner.BannerAdView;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Runs one of several deferred actions, selected by the action id, on two captured arguments.
public final class SwitchRunnable implements Runnable {

    /**
     * Chooses the branch in run(): each value from 0 to 28 has its own case, and any other value
     * takes the default branch.
     */
    public final int action;

    /**
     * The type of each argument depends on the action, because each case casts first and second to
     * the types it needs, so an argument that does not match its action throws ClassCastException
     * when run() executes.
     */
    public final Object first;

    public final Object second;

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                TicTacToeOnlineGamePlayActivity ticTacToeOnlineGamePlayActivity = (TicTacToeOnlineGamePlayActivity) this.first;
                Pair pair = (Pair) this.second;
                int lostAction = TicTacToeOnlineGamePlayActivity.connectionLostAction;
                // A finishing or destroyed activity is left untouched, so a move that arrives late
                // is dropped.
                if (!ticTacToeOnlineGamePlayActivity.isFinishing() && !ticTacToeOnlineGamePlayActivity.isDestroyed()) {
                    // The turn is re-enabled whenever the activity is alive, even when the cell
                    // check below fails.
                    ticTacToeOnlineGamePlayActivity.gameController.setTurnEnabled(true);
                    // pair.first is the row and pair.second is the column; an occupied cell is
                    // skipped rather than overwritten.
                    if (ticTacToeOnlineGamePlayActivity.gameController.isCellEmpty(((Number) pair.first).intValue(), ((Number) pair.second).intValue())) {
                        ticTacToeOnlineGamePlayActivity.gameController.placeMove(((Number) pair.first).intValue(), ((Number) pair.second).intValue());
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                TicTacToeBaseGamePlayActivity gamePlayActivity = (TicTacToeOnlineGamePlayActivity) this.first;
                OnlineGameData onlineGameData = (OnlineGameData) this.second;
                int lostAction = TicTacToeOnlineGamePlayActivity.connectionLostAction;
                // Unlike case 0, this places the move with no activity-state or empty-cell check
                // and leaves the turn flag unchanged.
                gamePlayActivity.gameController.placeMove(onlineGameData.getRow(), onlineGameData.getCol());
                return;
            }
            case 2:
                // The time limit is over for the token: the limiter stops tracking it.
                ((TimeLimiter) this.first).cancel((StartStopToken) this.second);
                return;
            case 3: {
                Runnable runnable = (Runnable) this.first;
                Releasable releasable = (Releasable) this.second;
                // release runs in finally, so it happens whether the runnable returns or throws.
                try {
                    runnable.run();
                    return;
                } finally {
                    releasable.release();
                }
            }
            case 4: {
                DisplayLevel displayLevel = (DisplayLevel) this.first;
                Activity unblockItDifficultySelectionActivity = (UnblockItDifficultySelectionActivity) this.second;
                int i2 = UnblockItDifficultySelectionActivity.DEFAULT_INDEX;
                ArrayList tables = PuzzleDatabaseHelper.indexStatements;
                SQLiteOpenHelper helper = PuzzleDatabaseHelper.getInstance();
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                int activeStatus = PuzzleStatus.ACTIVE.id();
                int boardType = BoardType.SIX_X_SIX.id();
                // Two queries run in order: the first gets the ids of active 6x6 puzzles at the
                // level's difficulty ids, oldest creation time first with puzzle_auto_id breaking
                // ties, and the second gets the user rows for exactly those ids.
                Cursor cursor = writableDatabase.rawQuery("SELECT puzzle_id FROM puzzle_unblock WHERE "
                        + "status = " + activeStatus + " AND board_type = " + boardType + " AND level IN("
                        + TextUtils.join(",", (Iterable) displayLevel.difficultyLevelIds()) + ")"
                        + " ORDER BY creation_time ASC, puzzle_auto_id ASC", null);
                ArrayList<String> t = new ArrayList<>();
                try {
                    while (cursor.moveToNext()) {
                        t.add(cursor.getString(0));
                    }
                } catch (Exception e) {
                    String tag = com.selrivio.tictactoe.db.unblockit.PuzzleDao.class.getSimpleName();
                    ErrorContext core = CrashReporter.getInstance().core;
                    Map customKeys = Collections.EMPTY_MAP;
                    ((ErrorHandler) core.workers.common).submit(new ErrorEvent(core, e));
                    Log.e(tag, "", e);
                } finally {
                    // Closed in finally so the cursor is freed even after an error.
                    cursor.close();
                }
                ArrayList tables1 = PuzzleDatabaseHelper.indexStatements;
                SQLiteOpenHelper helper1 = PuzzleDatabaseHelper.getInstance();
                SQLiteDatabase writableDatabase1 = helper1.getWritableDatabase();
                // The id list from the first query becomes a quoted IN list, so only user rows for
                // the chosen puzzles are read.
                Cursor cursor1 = writableDatabase1.rawQuery("select * from user_puzzle_data_unblock where puzzle_id in ('"
                        + TextUtils.join("','", t) + "')", null);
                HashMap<String, UserPuzzleData> u = new HashMap<>();
                try {
                    // An empty result skips the loop and leaves the map empty.
                    if (cursor1.getCount() > 0 && cursor1.moveToFirst()) {
                        do {
                            // Columns are looked up by name, so their order in the user table does
                            // not matter.
                            UserPuzzleData data = new UserPuzzleData.Builder()
                                    .id(cursor1.getString(cursor1.getColumnIndex("puzzle_id")))
                                    .winCount(cursor1.getInt(cursor1.getColumnIndex("win_count")))
                                    .loseCount(cursor1.getInt(cursor1.getColumnIndex("lose_count")))
                                    .bestMoveRecord(cursor1.getInt(cursor1.getColumnIndex("best_move_record")))
                                    .lastModificationTime(cursor1.getLong(cursor1.getColumnIndex("last_modification_time")))
                                    .build();
                            // Keyed by puzzle id, so a repeated id keeps the last row read.
                            u.put(data.getId(), data);
                        } while (cursor1.moveToNext());
                    }
                } catch (Exception e) {
                    String tag = com.selrivio.tictactoe.db.unblockit.PuzzleDao.class.getSimpleName();
                    ErrorContext core = CrashReporter.getInstance().core;
                    Map customKeys = Collections.EMPTY_MAP;
                    ((ErrorHandler) core.workers.common).submit(new ErrorEvent(core, e));
                    Log.e(tag, "", e);
                } finally {
                    cursor1.close();
                }
                // Hands the ordered ids and the user-data map to the activity's UI thread in a
                // DispatchRunnable with code 13.
                unblockItDifficultySelectionActivity.runOnUiThread(new DispatchRunnable(displayLevel, unblockItDifficultySelectionActivity, t, u, 13));
                return;
            }
            case 5: {
                // The holder supplies both the sink and the key, and second is the list passed
                // along with them.
                HeaderHolder headerHolder = (HeaderHolder) this.first;
                ((HeaderSink) headerHolder.sink).accept((String) headerHolder.key, (List) this.second);
                return;
            }
            // This case and the other one-line cases (6 to 10, 13, 16, 18 to 28 and the default)
            // only cast and forward to a static method; in cases 8, 22 and the default, the object
            // whose class declares the method is passed second.
            case 6:
                Va.b((Va) this.first, (LevelPlayImpressionDataListener) this.second);
                return;
            case 7:
                Va.i((Va) this.first, (LevelPlayAdInfo) this.second);
                return;
            case 8:
                Va.o((com.ironsource.k0) this.first, (Va) this.second);
                return;
            case 9:
                Va.a.c((com.ironsource.p0) this.first, (String) this.second);
                return;
            case 10:
                Vd.k((Vd) this.first, (IronSourceError) this.second);
                return;
            case 11: {
                Session session = (Session) this.first;
                Callback2 callback = (Callback2) this.second;
                ComponentListener componentListener = session.listener;
                int sdkInt = DeviceInfo.SDK_INT;
                PlayerImpl player = componentListener.player;
                // The callback is stored on the player before the listeners receive event 25 with
                // a Notifier wrapping it.
                player.lastValue = callback;
                player.listeners.sendEvent(25, new Notifier(callback));
                return;
            }
            case 12: {
                Session session = (Session) this.first;
                Lock lock = (Lock) this.second;
                // Entering and leaving the lock's monitor makes this thread wait until any thread
                // holding the lock lets go, before the event is sent.
                synchronized (lock) {}
                ComponentListener componentListener = session.listener;
                int sdkInt = DeviceInfo.SDK_INT;
                AnalyticsCollector analytics = componentListener.player.analytics;
                // Timestamps the event against the tracker's reading period, then sends it as
                // event 1020 carrying the lock.
                EventTime eventTime = analytics.eventTimeFor((PeriodId) analytics.tracker.readingPeriod);
                analytics.sendEvent(eventTime, 1020, new AnalyticsEvent(eventTime, lock, 15));
                return;
            }
            case 13:
                W8.b((W8) this.first, (LevelPlayImpressionData) this.second);
                return;
            case 14: {
                DifficultyLevel difficultyLevel = (DifficultyLevel) this.first;
                Activity waterSortDifficultySelectionActivity = (WaterSortDifficultySelectionActivity) this.second;
                int i3 = WaterSortDifficultySelectionActivity.DEFAULT_INDEX;
                ArrayList<Puzzle> t2 = new ArrayList<>();
                HashMap<String, com.selrivio.tictactoe.model.watersort.UserPuzzleData> u2 = new HashMap<>();
                try {
                    ArrayList tables = PuzzleDatabaseHelper.indexStatements;
                    SQLiteOpenHelper helper = PuzzleDatabaseHelper.getInstance();
                    SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                    // A single LEFT JOIN reads every active puzzle at this level together with its
                    // unlock flag and win count.
                    Cursor cursor = writableDatabase.rawQuery("SELECT p.puzzle_id, p.puzzle_unlocked, d.win_count FROM puzzle_water_sort AS p LEFT JOIN user_puzzle_data_water_sort AS d ON d.puzzle_id = p.puzzle_id WHERE p.status = "
                            + com.selrivio.tictactoe.model.watersort.PuzzleStatus.ACTIVE.id()
                            + " AND p.level = " + difficultyLevel.id()
                            + " ORDER BY p.creation_time ASC, p.puzzle_auto_id ASC", null);
                    try {
                        while (cursor.moveToNext()) {
                            String puzzleId = cursor.getString(0);
                            Puzzle item = new Puzzle();
                            item.setId(puzzleId);
                            // Level and status are taken from the query filter rather than from
                            // the row, since only rows with those values can match.
                            item.setDifficultyLevelId(difficultyLevel.id());
                            item.setStatusId(com.selrivio.tictactoe.model.watersort.PuzzleStatus.ACTIVE.id());
                            // The flag is stored as an integer, and only 1 counts as unlocked.
                            item.setPuzzleUnlocked(cursor.getInt(1) == 1);
                            t2.add(item);
                            // Only puzzles that already have user data come back with a win count
                            if (puzzleId != null && !cursor.isNull(2)) {
                                u2.put(puzzleId,
                                        new com.selrivio.tictactoe.model.watersort.UserPuzzleData.Builder()
                                        .id(puzzleId).winCount(cursor.getInt(2)).build());
                            }
                        }
                    } catch (Throwable throwable) {
                        // Closes the cursor, adding any close failure to the original error as
                        // suppressed, and rethrows it so that an Exception reaches the outer
                        // catch.
                        kotlin.io.CloseableKt.closeFinally(cursor, throwable);
                        throw throwable;
                    }
                    kotlin.io.CloseableKt.closeFinally(cursor, null);
                } catch (Exception e) {
                    String tag = com.selrivio.tictactoe.db.watersort.PuzzleDao.class.getSimpleName();
                    ErrorContext core = CrashReporter.getInstance().core;
                    Map customKeys = Collections.EMPTY_MAP;
                    // The failure is reported and logged, and puzzles read before it stay in the
                    // list.
                    ErrorLogger.record(core, e, (ErrorHandler) core.workers.common);
                    Log.e(tag, "", e);
                }
                // firstOrNull gives null for an empty list, which skips the unlock step.
                Puzzle puzzle = (Puzzle) ListUtils.firstOrNull(t2);
                // The first puzzle in creation order is kept unlocked; when it is already
                // unlocked, nothing is written.
                if (puzzle != null && !puzzle.isPuzzleUnlocked()) {
                    // Set in memory before the database write, so the list sent to the UI shows
                    // the puzzle unlocked even if the update fails.
                    puzzle.setPuzzleUnlocked(true);
                    try {
                        String id = puzzle.getId();
                        // A puzzle with a null id is unlocked only in memory.
                        if (id != null) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("puzzle_unlocked", Integer.valueOf(1));
                            ArrayList tables = PuzzleDatabaseHelper.indexStatements;
                            SQLiteOpenHelper helper = PuzzleDatabaseHelper.getInstance();
                            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                            // The id is passed as a bound argument and selects the rows with that
                            // puzzle_id.
                            writableDatabase.update("puzzle_water_sort", contentValues, "puzzle_id = ?", new String[]{id});
                        }
                    } catch (Exception e) {
                        ErrorContext core = CrashReporter.getInstance().core;
                        Map customKeys = Collections.EMPTY_MAP;
                        ErrorLogger.record(core, e, (ErrorHandler) core.workers.common);
                        Log.e("WaterSortDifficultySelectionActivity", "", e);
                    }
                }
                // Passes the puzzles and the win-count map to the UI thread in a DispatchRunnable
                // with code 16.
                waterSortDifficultySelectionActivity.runOnUiThread(new DispatchRunnable(waterSortDifficultySelectionActivity, difficultyLevel, t2, u2, 16));
                return;
            }
            case 15: {
                WebViewCompat.WebViewStartUpCallback webViewStartUpCallback = (WebViewCompat.WebViewStartUpCallback) this.first;
                WebViewStartUpResult webViewStartUpResult = (WebViewStartUpResult) this.second;
                webViewStartUpCallback.onSuccess(webViewStartUpResult);
                return;
            }
            case 16:
                WeiCpt.g((WeiCpt) this.first, (com.mbridge.msdk.config.component.wei.model.a) this.second);
                return;
            case 17: {
                ReadyState readyState = (ReadyState) this.first;
                StateCallback stateCallback = (StateCallback) this.second;
                // A cancelled state neither stores the callback nor calls onReady.
                if (!readyState.cancelled) {
                    // Stored before onReady, so the callback can already be read from the state
                    // during that call.
                    readyState.callback = stateCallback;
                    stateCallback.onReady(readyState);
                    return;
                }
                return;
            }
            case 18:
                Xd.b((Xd) this.first, (IronSourceError) this.second);
                return;
            case 19:
                Xd.c((Xd) this.first, (J9) this.second);
                return;
            case 20:
                Y2.b((Y2) this.first, (IronSourceError) this.second);
                return;
            case 21:
                Zd.c((Zd) this.first, (IronSourceError) this.second);
                return;
            case 22:
                Zd.b((RewardedAd) this.first, (Zd) this.second);
                return;
            case 23:
                com.mbridge.msdk.config.component.info.provider.subprovider.a.a((com.mbridge.msdk.config.component.info.provider.subprovider.a) this.first, (com.mbridge.msdk.config.component.info.provider.listener.a) this.second);
                return;
            case 24:
                com.mbridge.msdk.config.component.pipeline.a.c((com.mbridge.msdk.config.component.pipeline.a) this.first, (com.mbridge.msdk.config.component.base.b) this.second);
                return;
            case 25:
                com.applovin.impl.adview.a.a((com.applovin.impl.adview.a) this.first, (MotionEvent) this.second);
                return;
            case 26:
                com.applovin.impl.adview.a.s((com.applovin.impl.adview.a) this.first, (WebView) this.second);
                return;
            case 27:
                com.applovin.impl.adview.a.o((com.applovin.impl.adview.a) this.first, (AppLovinAd) this.second);
                return;
            case 28:
                com.inmobi.media.a2.a((com.inmobi.media.a2) this.first, (InMobiAudio) this.second);
                return;
            default:
                com.ironsource.a3.c((BannerAdView) this.first, (com.ironsource.a3) this.second);
                return;
        }
    }

    public SwitchRunnable(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }
}
