/*
 * On click, hands a button from GameViewModel to ViewUtils.bindClick together with the activity
 * and a lambda that returns null. Type 0 pairs primaryButton with a lambda that runs a newly built
 * WaterSortRestartCallback. Any other type pairs secondaryButton with a lambda that calls
 * playNextPuzzle on the activity. Type, state and activity are fixed at construction.
 */
package unnamed;

import android.view.View;

import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity;

import java.util.WeakHashMap;

/**
 * Click listener of the WaterSort result card, whose branch is chosen by type: 0 (retry) restarts
 * the puzzle, every other value (next) moves on to the next puzzle; each presses its bound view.
 */
public final class WaterSortClickListener implements View.OnClickListener {

    /**
     * Only 0 selects primaryButton; every other value, negatives included, selects
     * secondaryButton.
     */
    public final int type;
    public final GameViewModel gameState;
    public final WaterSortPuzzleGamePlayActivity activity;

    public WaterSortClickListener(GameViewModel gameState, WaterSortPuzzleGamePlayActivity activity, int type) {
        this.type = type;
        this.gameState = gameState;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = type;
        WaterSortPuzzleGamePlayActivity waterSortPuzzleGamePlayActivity = activity;
        GameViewModel state = gameState;
        switch (i) {
            case 0: {
                int initialCount = WaterSortPuzzleGamePlayActivity.INITIAL_COUNT;
                WeakHashMap viewCache = ViewUtils.trackedViews;
                ViewUtils.bindClick(state.primaryButton, waterSortPuzzleGamePlayActivity, () -> {
                    // Each run of the lambda builds a new WaterSortRestartCallback around the
                    // captured activity instead of reusing one.
                    new WaterSortRestartCallback(waterSortPuzzleGamePlayActivity).call();
                    return null;
                });
                // Returning here ends the case, so the secondary branch never also runs.
                return;
            }
            default: {
                int initialCount = WaterSortPuzzleGamePlayActivity.INITIAL_COUNT;
                WeakHashMap viewCache = ViewUtils.trackedViews;
                ViewUtils.bindClick(state.secondaryButton, waterSortPuzzleGamePlayActivity, () -> {
                    waterSortPuzzleGamePlayActivity.playNextPuzzle();
                    return null;
                });
                return;
            }
        }
    }
}
