package unnamed;

import android.view.View;

import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity;

import java.util.WeakHashMap;

/**
 * Click listener whose branch is chosen by type: 0 binds the primary view, and every other value
 * binds the secondary view.
 */
public final class WaterSortClickListener implements View.OnClickListener {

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
                WeakHashMap viewCache = ClickTracker.viewCache;
                // Both branches pass the same activity and action code 1; only the bound view and
                // the handler class differ.
                ClickTracker.bind(state.primaryView, waterSortPuzzleGamePlayActivity, new ActivityActionHandler(waterSortPuzzleGamePlayActivity, 1));
                return;
            }
            default: {
                int initialCount = WaterSortPuzzleGamePlayActivity.INITIAL_COUNT;
                WeakHashMap viewCache = ClickTracker.viewCache;
                ClickTracker.bind(state.secondaryView, waterSortPuzzleGamePlayActivity, new ActivityActionRunner(waterSortPuzzleGamePlayActivity, 1));
                return;
            }
        }
    }
}
