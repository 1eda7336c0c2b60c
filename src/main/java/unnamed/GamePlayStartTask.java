/*
 * Packs one of four deferred actions behind a no-argument invoke(), chosen by mode. Mode 0
 * forwards to InMobiBanner.a, mode 1 loads an UnblockIt level, and mode 2 starts or restarts a
 * Water Sort game on its activity. Any other mode (3 from the parser constructor) forwards to
 * com.inmobi.media.em.a. value and holder are untyped and are cast inside each branch, so the
 * constructor used and the mode must match or invoke throws ClassCastException. In mode 2, a
 * paused-game record is read from an ActivityHolder: an unusable record closes the activity,
 * otherwise the GameController2 is set up, the start is logged, the header is filled and, on the
 * first easy puzzle, a winning pour may be preselected as a tap hint.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.watersort.Color;
import com.selrivio.tictactoe.model.watersort.DifficultyLevel;
import com.selrivio.tictactoe.model.watersort.GameResult;
import com.selrivio.tictactoe.model.watersort.PausedGame;
import com.selrivio.tictactoe.model.watersort.Puzzle;
import com.selrivio.tictactoe.model.watersort.PuzzleDisplayData;
import com.selrivio.tictactoe.model.watersort.Tube;
import com.selrivio.tictactoe.databinding.WatersortActivityGamePlayBinding;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItGamePlayActivity;
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class GamePlayStartTask implements NoArgFunction {

    /**
     * Selects the branch in invoke(). The first two constructors fix it at 1 and 3, and the last
     * one takes it from the caller.
     */
    public final int mode;
    /**
     * Their runtime types depend on mode: banner and callbacks for 0, level string and result
     * holder for 1, activity and record holder for 2, parser and element for the default branch.
     */
    public final Object value, holder;

    /**
     * Only the level, flag and holder are kept, and mode is fixed at 1.
     */
    public GamePlayStartTask(ActivityHolder holder, UnblockItGamePlayActivity activity, String level, boolean flag) {
        this.mode = 1;
        this.flag = flag;
        this.value = level;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 1:
                String level = (String) value;
                ActivityHolder resultHolder = (ActivityHolder) holder;
                // flag is passed straight through to the loader.
                PuzzleLoadResult result = UnblockItGamePlayActivity.loadPuzzleData(level, flag);
                resultHolder.value = result;
                // Returns Boolean true when loading failed (error set) and false on success. The
                // full result is reachable through the holder in both cases.
                return result.error != null;

            case 0:
                return InMobiBanner.a((InMobiBanner) value, (PublisherCallbacks) holder, flag);

            case 2:
                WaterSortPuzzleGamePlayActivity activity = (WaterSortPuzzleGamePlayActivity) value;
                ActivityHolder recordHolder = (ActivityHolder) holder;
                int initialCount = WaterSortPuzzleGamePlayActivity.INITIAL_COUNT;
                // The record must already be in the holder when invoke runs. A null record is
                // handled below in the same way as a missing row.
                PausedGameRecord record = (PausedGameRecord) recordHolder.value;
                GameAnalytics analytics = GameAnalytics.instance;
                Pair hintMove = null;
                PausedGame paused = record != null ? record.pausedGame : null;
                Puzzle plz = record != null ? record.puzzle : null;
                PuzzleDisplayData displayData = record != null ? record.displayData : null;
                // A record without a puzzle id leaves nothing to play. The cause is logged,
                // together with whether a paused game existed, and the activity is closed.
                if (record != null && record.puzzleId == null) {
                    String pausedDataStart;
                    activity.puzzleId = null;
                    if (paused == null) {
                        analytics.logCategoryEvent("pausedGameNull_WaterSort", RandomUtils.stringPlus("pausedGameNull_", flag), RandomUtils.stringPlus("pausedGameNull_", flag), RandomUtils.stringPlus("pausedGameNull_", flag));
                        pausedDataStart = "pausedGameNull";
                    } else {
                        analytics.logCategoryEvent("pausedGameNotNull_WaterSort", RandomUtils.stringPlus("pausedGameNotNull_", flag), RandomUtils.stringPlus("pausedGameNotNull_", flag), RandomUtils.stringPlus("pausedGameNotNull_", flag));
                        pausedDataStart = "pausedGameNotNull";
                    }
                    // The last argument combines both facts, for example "pausedGameNull_true".
                    analytics.logCategoryEvent("GamePlayPuzzleIdNull_WaterSort", RandomUtils.stringPlus("GamePlayPuzzleIdNull_", flag), RandomUtils.stringPlus("GamePlayPuzzleIdNull_", flag), pausedDataStart + "_" + flag);
                    // The stored paused game is cleared only when flag is set. Putting null for a
                    // key in a SharedPreferences editor removes that key.
                    if (flag) {
                        try {
                            SharedPreferences.Editor editor2 = activity.getSharedPreferences("pref_table", 0).edit();
                            editor2.putString("PREF_PAUSED_GAME", null);
                            editor2.apply();
                        } catch (Exception ex5) {
                            String simpleName = AdInfoUtils.class.getSimpleName();
                            ErrorContext core = CrashlyticsHolder.getInstance().core;
                            Map map = Collections.EMPTY_MAP;
                            ErrorLogger.logException(core, ex5, (ErrorHandler) core.workers.common);
                            Log.e(simpleName, "", ex5);
                        }
                    }
                    activity.finish();
                } else if (record == null || plz == null || displayData == null) {
                    // The message reads, for example, "WaterSort puzzle 42 has no row". The id
                    // shows as null only when the record itself is null.
                    IllegalStateException exc = new IllegalStateException("WaterSort puzzle " + (record != null ? record.puzzleId : null) + " has no row");
                    ErrorContext core = CrashlyticsHolder.getInstance().core;
                    Map map = Collections.EMPTY_MAP;
                    ((ErrorHandler) core.workers.common).submit(new ErrorEvent(core, exc));
                    Log.e("WaterSortPuzzleGamePlayActivity", "", exc);
                    if (paused != null) {
                        try {
                            SharedPreferences.Editor editor = activity.getSharedPreferences("pref_table", 0).edit();
                            editor.putString("PREF_PAUSED_GAME", null);
                            editor.apply();
                        } catch (Exception ex6) {
                            String simpleName = AdInfoUtils.class.getSimpleName();
                            ErrorContext prefCore = CrashlyticsHolder.getInstance().core;
                            Map prefMap = Collections.EMPTY_MAP;
                            ErrorLogger.logException(prefCore, ex6, (ErrorHandler) prefCore.workers.common);
                            Log.e(simpleName, "", ex6);
                        }
                    }
                    activity.finish();
                } else {
                    // Playable record: its id becomes the activity's current puzzle.
                    activity.puzzleId = record.puzzleId;
                    DifficultyLevel.Companion companion2 = DifficultyLevel.Companion;
                    // Sets the shared display level from the puzzle's difficulty id before the
                    // controller is built or reset.
                    companion2.setDisplayLevel(companion2.valueOf(plz.getDifficultyLevelId()));
                    // A fresh start builds a new controller. Otherwise the existing gameController
                    // is reset in place, so it must already be non-null.
                    if (activity.isFreshStart) {
                        WatersortActivityGamePlayBinding binding = activity.getBinding();
                        activity.gameController = new GameController2(activity, binding, plz, paused, displayData);
                    } else {
                        // An interstitial is requested only on the reuse path.
                        activity.getAdManager().loadInterstitialAd(activity);
                        GameController2 controller2 = activity.gameController;
                        // The session counter rises by one per restart and is passed to
                        // startSession below. History, selection (-1 means none), visited states,
                        // result and hint flag are reset before initFromData loads the new tubes.
                        controller2.sessionCount += 1;
                        controller2.history = new ArrayList();
                        controller2.puzzle = plz;
                        controller2.solved = false;
                        controller2.selectedTube = -1;
                        controller2.stateHistory = new HashSet();
                        controller2.gameResult = GameResult.IN_PROCESS;
                        controller2.isHintActive = false;
                        controller2.initFromData(plz.getData(), displayData);
                        controller2.startSession(controller2.sessionCount);
                    }
                    // The level key is the difficulty description lower-cased with Locale.ROOT, so
                    // it does not vary with device locale. The play key combines it with the
                    // puzzle number.
                    activity.startLevel = activity.gameController.getDifficultyLevel().description().toLowerCase(Locale.ROOT);
                    activity.startMode = GameAnalytics.formatPlayKey(activity.gameController.puzzleNumber, activity.startLevel);
                    activity.wasResumed = record.resumed;
                    activity.startTime = System.currentTimeMillis();
                    Collection pausedData = paused != null ? paused.getData() : null;
                    // A solo start is logged only when there is no paused progress, meaning the
                    // paused game is absent or its data is null or empty.
                    if (pausedData == null || pausedData.isEmpty()) {
                        String str2 = activity.startLevel;
                        GameAnalytics.logSoloStart("water_sort", str2, str2, activity.startMode, activity.wasResumed);
                    }
                    // The flag is read into a local before it is cleared. The shown preference is
                    // saved as true whether or not a hint is ultimately displayed.
                    boolean showFirstHint = activity.isFirstGameHint;
                    activity.isFirstGameHint = false;
                    try {
                        SharedPreferences.Editor editor3 = activity.getSharedPreferences("pref_table", 0).edit();
                        editor3.putBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_WATER_SORT", true);
                        editor3.apply();
                    } catch (Exception ex7) {
                        String simpleName = AdInfoUtils.class.getSimpleName();
                        ErrorContext core = CrashlyticsHolder.getInstance().core;
                        Map map = Collections.EMPTY_MAP;
                        ErrorLogger.logException(core, ex7, (ErrorHandler) core.workers.common);
                        Log.e(simpleName, "", ex7);
                    }
                    ((TextView) activity.getBinding().levelText).setText(String.valueOf(activity.gameController.getDifficultyLevel().levelName()));
                    ((TextView) activity.getBinding().puzzleText).setText(activity.getString(R.string.txt_puzzle) + ' ' + activity.gameController.puzzleNumber);
                    // The board is made visible before any hint logic, which may hide it again
                    // further down.
                    activity.setBoardVisible(true);
                    activity.onDataRefreshed();
                    ConstraintLayout constraintLayout = (ConstraintLayout) activity.getBinding().boardLayout;
                    GameController2 controller3 = activity.gameController;
                    // boardLayout is VISIBLE (0) only when the solved-tube count equals the tube
                    // count, otherwise GONE (8). For example, 5 tubes with 3 solved hides it.
                    constraintLayout.setVisibility(controller3.puzzle.getData().size() == controller3.solvedTubes.size() ? 0 : 8);
                    if (showFirstHint) {
                        GameController2 controller = activity.gameController;
                        // A hint is looked for only on the first easy puzzle, and only when a
                        // controller exists.
                        if (controller != null && controller.getDifficultyLevel() == DifficultyLevel.EASY && controller.puzzleNumber == 1) {
                            int size = controller.puzzle.getData().size();
                            ArrayList arrayList = new ArrayList();
                            int i3 = 0;
                            // Tries every ordered pair of distinct tubes, with i3 as source and i4
                            // as target. With 4 tubes that gives 12 candidates.
                            while (i3 < size) {
                                int i4 = 0;
                                while (i4 < size) {
                                    if (i3 != i4) {
                                        Tube sourceTube = controller.tubeAt(i3);
                                        Tube targetTube = controller.tubeAt(i4);
                                        Color topColor = sourceTube.topColor();
                                        // A pour needs a source with a top color and a target that
                                        // is not full. The target must also be empty or topped
                                        // with the same color code.
                                        if (topColor != null && targetTube.isNotFull()) {
                                            boolean canPour = true;
                                            if (targetTube.isNotEmpty()) {
                                                Color targetTopColor = targetTube.topColor();
                                                canPour = targetTopColor != null && targetTopColor.getCode() == topColor.getCode();
                                            }
                                            if (canPour) {
                                                // Pours as many layers as both tubes allow. For
                                                // example, 3 same-colored top layers into 2 free
                                                // spots moves 2.
                                                int pourCount = Math.min(sourceTube.topHomogenousColorCount(), targetTube.emptyColorSpots());
                                                if (pourCount > 0) {
                                                    int tubeCount = controller.puzzle.getData().size();
                                                    ArrayList tubesCopy = new ArrayList(tubeCount);
                                                    for (int k = 0; k < tubeCount; k++) {
                                                        // The pour is simulated on a list built from clone()
                                                        // of each tube, indexed like the controller's tubes.
                                                        tubesCopy.add(controller.tubeAt(k).clone());
                                                    }
                                                    int i5 = 0;
                                                    while (true) {
                                                        if (i5 >= pourCount) {
                                                            // keep only moves after which every tube is empty or full of one color
                                                            boolean allSorted = true;
                                                            int copySize = tubesCopy.size();
                                                            for (int i6 = 0; i6 < copySize; i6++) {
                                                                Tube copied = (Tube) tubesCopy.get(i6);
                                                                if (!copied.isEmpty() && (copied.isNotFull() || !copied.isHomogenous())) {
                                                                    allSorted = false;
                                                                    break;
                                                                }
                                                            }
                                                            // Only a pour that leaves every tube empty or
                                                            // uniformly full is recorded, i.e. a move that
                                                            // finishes the puzzle.
                                                            if (allSorted) {
                                                                arrayList.add(new Pair(Integer.valueOf(i3), Integer.valueOf(i4)));
                                                            }
                                                            break;
                                                        }
                                                        Tube tube2 = (Tube) tubesCopy.get(i4);
                                                        Color popColor = ((Tube) tubesCopy.get(i3)).popColor();
                                                        // If the source runs out early, the loop breaks
                                                        // before the sorted check, so this pair is never
                                                        // recorded.
                                                        if (popColor == null) {
                                                            break;
                                                        }
                                                        tube2.pushColor(popColor);
                                                        i5++;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    i4++;
                                }
                                i3++;
                            }
                            // Chooses the candidate whose source tube has the most empty spots.
                            // The strict < keeps the first one found when there is a tie.
                            if (!arrayList.isEmpty()) {
                                Iterator it4 = arrayList.iterator();
                                Object obj2;
                                if (!it4.hasNext()) {
                                    obj2 = null;
                                } else {
                                    obj2 = it4.next();
                                    if (it4.hasNext()) {
                                        int emptyColorSpots = controller.tubeAt(((Number) ((Pair) obj2).first).intValue()).emptyColorSpots();
                                        do {
                                            Object obj3 = it4.next();
                                            int emptyColorSpots2 = controller.tubeAt(((Number) ((Pair) obj3).first).intValue()).emptyColorSpots();
                                            if (emptyColorSpots < emptyColorSpots2) {
                                                obj2 = obj3;
                                                emptyColorSpots = emptyColorSpots2;
                                            }
                                        } while (it4.hasNext());
                                    }
                                }
                                Pair bestMove = (Pair) obj2;
                                if (bestMove != null) {
                                    // Counts candidates whose source has the same number of empty
                                    // spots as the best one, and uses the hint only if that count
                                    // is 1. Sources with 1 and 3 free spots give one match for 3,
                                    // so a hint is set. Two sources with 3 free spots give a count
                                    // of 2, so no hint.
                                    int i7;
                                    if (arrayList.isEmpty()) {
                                        i7 = 0;
                                    } else {
                                        int listSize = arrayList.size();
                                        i7 = 0;
                                        int i8 = 0;
                                        while (i8 < listSize) {
                                            Object candidate = arrayList.get(i8);
                                            i8++;
                                            if (controller.tubeAt(((Number) ((Pair) candidate).first).intValue()).emptyColorSpots() == controller.tubeAt(((Number) bestMove.first).intValue()).emptyColorSpots() && ++i7 < 0) {
                                                // Guards the counter against wrapping past
                                                // Integer.MAX_VALUE.
                                                TicTacToeUtils.throwCountOverflow();
                                            }
                                        }
                                    }
                                    if (i7 <= 1) {
                                        hintMove = bestMove;
                                    }
                                }
                            }
                            if (hintMove != null) {
                                // The hinted pair becomes the selected source and target, and the
                                // hint is marked pending. The board is hidden and the tap hint
                                // points at the source tube.
                                activity.firstSelectedTube = ((Number) hintMove.first).intValue();
                                activity.secondSelectedTube = ((Number) hintMove.second).intValue();
                                activity.isHintPending = true;
                                activity.setBoardVisible(false);
                                activity.showTapHint(activity.firstSelectedTube);
                            }
                        }
                    }
                }
                // Mode 2 returns the Unit singleton, unlike mode 1's Boolean.
                return UnitResult.INSTANCE;
            default:
                // Default branch: mode 3, or any mode not handled above.
                return com.inmobi.media.em.a((XmlPullParser) value, flag, (com.inmobi.media.em) holder);
        }
    }

    /**
     * Fixes mode at 3, which invoke routes to the default branch.
     */
    public GamePlayStartTask(XmlPullParser parser, boolean flag, com.inmobi.media.em element) {
        this.mode = 3;
        this.value = parser;
        this.flag = flag;
        this.holder = element;
    }
    /**
     * Caller-chosen mode. The activity used in mode 2 fits the KeyEvent.Callback parameter, since
     * Activity implements that interface.
     */
    public GamePlayStartTask(KeyEvent.Callback callback, Object holder, boolean flag, int mode) {
        this.mode = mode;
        this.value = callback;
        this.holder = holder;
        this.flag = flag;
    }
    /**
     * Passed through to the loader and to both delegate calls. In mode 2 it tags the analytics
     * events and decides whether a missing puzzle id clears the stored paused game.
     */
    public final boolean flag;
}
