/*
 * A click listener for the Sort It gameplay screen that, depending on its selector, runs
 * ViewUtils.performAction on the view model's primary button (0) or its secondary button (any
 * other value), with an action bound to the activity.
 */
package unnamed;

import android.view.View;

import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity;

import java.util.WeakHashMap;

public final class SortItClickListener implements View.OnClickListener {
    public final int type;
    public final GameViewModel viewModel;
    public final SortItPuzzleGamePlayActivity activity;

    public SortItClickListener(GameViewModel gameViewModel, SortItPuzzleGamePlayActivity activity, int i) {
        this.type = i;
        this.viewModel = gameViewModel;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int i = SortItPuzzleGamePlayActivity.DEFAULT_STATE;
                WeakHashMap weakHashMap = ViewUtils.trackedViews;
                // The primary button gets a SortItActivityAction with selector 2, tied to this
                // activity.
                ViewUtils.performAction(this.viewModel.primaryButton, this.activity, new SortItActivityAction(this.activity, 2));
                return;
            default:
                int i2 = SortItPuzzleGamePlayActivity.DEFAULT_STATE;
                WeakHashMap weakHashMap2 = ViewUtils.trackedViews;
                // The secondary button gets a SortItSingleAction tied to the same activity.
                ViewUtils.performAction(this.viewModel.secondaryButton, this.activity, new SortItSingleAction(this.activity));
                return;
        }
    }
}
