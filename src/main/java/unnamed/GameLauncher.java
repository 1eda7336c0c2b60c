/*
 * Routes the player from a game choice to that game's screens, and bridges the online SDK to the
 * TicTacToe screens. launchGame first logs an analytics event when the mode has one, then branches
 * on the enum ordinal. Three puzzle games check a per-game preference: they either open the
 * difficulty screen or, on first play, preset a level and open selection with gameplay stacked on
 * top. Sudoku opens its selection screen and the arrow puzzle opens gameplay directly. The two
 * online helpers only start activities.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.selrivio.tictactoe.model.sortit.BoardType;
import com.selrivio.tictactoe.model.sortit.DifficultyLevel;
import com.selrivio.tictactoe.model.unblockit.DisplayLevel;
import com.selrivio.tictactoe.view.activity.TicTacToeDifficultySelectionActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity;
import com.selrivio.tictactoe.view.arrow.activity.ArrowPuzzleGamePlayActivity;
import com.selrivio.tictactoe.view.sortit.activity.SortItDifficultySelectionActivity;
import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity;
import com.selrivio.tictactoe.view.sudoku.activity.SudokuDifficultySelectionActivity;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItDifficultySelectionActivity;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItGamePlayActivity;
import com.selrivio.tictactoe.view.watersort.activity.WaterSortDifficultySelectionActivity;
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity;

import java.util.Collections;
import java.util.Map;

public abstract class GameLauncher {
    public static void launchGame(Activity activity, GameMode gameMode, String clickLabel) {
        // Throws NullPointerException at once when gameMode is null, before any analytics or
        // navigation.
        gameMode.getClass();
        String eventId = gameMode.eventName;
        // Modes without an event name still launch; only the analytics call is skipped.
        if (eventId != null) {
            GameAnalytics analytics = GameAnalytics.instance;
            analytics.logCategoryEvent(eventId, eventId, eventId,clickLabel);
        }
        // Ordinals 0 to 4 each open their own game. Any other ordinal throws Fail.noBranch().
        int ordinal = gameMode.ordinal();
        // Stays false when the preference read throws, so a failed read sends the player down the
        // first-play path.
        boolean isHintShown = false;
        if (ordinal == 0) {
            try {
                // Mode 0 is Context.MODE_PRIVATE; a missing key yields false, which also counts as
                // first play.
                isHintShown = activity.getSharedPreferences("pref_table", 0)
                        .getBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_WATER_SORT", false);
            } catch (Exception e) {
                String tag = AdInfoUtils.class.getSimpleName();
                ErrorContext core = CrashlyticsHolder.getInstance().core;
                Map map = Collections.EMPTY_MAP;
                // The exception is recorded and logged, then swallowed, so launching continues.
                ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
                Log.e(tag, "", e);
            }
            if (isHintShown) {
                activity.startActivity(new Intent(activity, WaterSortDifficultySelectionActivity.class));
            } else {
                // First play presets the water sort display level to EASY before the gameplay
                // screen starts.
                com.selrivio.tictactoe.model.watersort.DifficultyLevel.Companion.setDisplayLevel(com.selrivio.tictactoe.model.watersort.DifficultyLevel.EASY);
                // startActivities stacks both screens with gameplay on top, so leaving gameplay
                // with back lands on difficulty selection.
                activity.startActivities(new Intent[]{new Intent(activity, WaterSortDifficultySelectionActivity.class), new Intent(activity, WaterSortPuzzleGamePlayActivity.class)});
            }
        } else if (ordinal == 1) {
            try {
                isHintShown = activity.getSharedPreferences("pref_table", 0)
                        .getBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_UNBLOCK", false);
            } catch (Exception e) {
                String tag = AdInfoUtils.class.getSimpleName();
                ErrorContext core = CrashlyticsHolder.getInstance().core;
                Map map = Collections.EMPTY_MAP;
                ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
                Log.e(tag, "", e);
            }
            if (isHintShown) {
                activity.startActivity(new Intent(activity, UnblockItDifficultySelectionActivity.class));
            } else {
                DisplayLevel.Companion.setDisplayLevel(DisplayLevel.EASY);
                activity.startActivities(new Intent[]{new Intent(activity, UnblockItDifficultySelectionActivity.class), new Intent(activity, UnblockItGamePlayActivity.class)});
            }
        } else if (ordinal == 2) {
            try {
                isHintShown = activity.getSharedPreferences("pref_table", 0)
                        .getBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_SORT__IT", false);
            } catch (Exception e) {
                String tag = AdInfoUtils.class.getSimpleName();
                ErrorContext core = CrashlyticsHolder.getInstance().core;
                Map map = Collections.EMPTY_MAP;
                ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
                Log.e(tag, "", e);
            }
            if (isHintShown) {
                activity.startActivity(new Intent(activity, SortItDifficultySelectionActivity.class));
            } else {
                // Sort-it presets HARD instead, and sets it on the currently selected board type
                // rather than through a static companion.
                BoardType.Companion.selectedBoard().setDisplayLevel(DifficultyLevel.HARD);
                activity.startActivities(new Intent[]{new Intent(activity, SortItDifficultySelectionActivity.class), new Intent(activity, SortItPuzzleGamePlayActivity.class)});
            }
        } else if (ordinal == 3) {
            activity.startActivity(new Intent(activity, SudokuDifficultySelectionActivity.class));
        } else if (ordinal != 4) {
            // Reached for any ordinal above 4, so the enum's declaration order decides which
            // screen each mode opens.
            throw Fail.noBranch();
        } else {
           // The arrow puzzle skips difficulty selection and receives the click label as
           // EXTRA_CLICK_LABEL.
           activity.startActivity(
                   new Intent(activity, ArrowPuzzleGamePlayActivity.class)
                           .putExtra("EXTRA_CLICK_LABEL",clickLabel));
        }
    }

    /** Starts the online game the SDK matched: its intent goes to the TicTacToe online screen. */
    public static void startOnlineGame(com.selrivio.GameRootActivity activity, Intent intent) {
        // The copy constructor leaves the caller's intent untouched; only the copy is retargeted
        // to the online gameplay screen, keeping its extras.
        activity.startActivity(new Intent(intent).setClass(activity, TicTacToeOnlineGamePlayActivity.class));
    }

    /**
     * Lets the player pick the board variant before an online game: the difficulty screen opens
     * for the SDK's request code, which it hands back with setResult.
     */
    public static boolean requestGameVariantSelection(com.selrivio.GameRootActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TicTacToeDifficultySelectionActivity.class)
                .putExtra("request_code", requestCode), requestCode);
        // Always returns true, since starting the activity is the only step.
        return true;
    }
}
