/*
 * Click listener for the arrow puzzle's result.
 */
package unnamed;

import android.view.View;

import com.selrivio.tictactoe.view.arrow.activity.ArrowPuzzleGamePlayActivity;

/** The arrow puzzle result's close button: leaves the screen. */
public final class ViewClickAction implements View.OnClickListener {
    public final int kind;
    public final ArrowResultBinding binding;
    public final ArrowPuzzleGamePlayActivity activity;

    public ViewClickAction(int kind, ArrowResultBinding binding, ArrowPuzzleGamePlayActivity activity) {
        this.kind = kind;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not read: every click asks the activity to show its done state.
        activity.showState(ArrowPuzzleGamePlayActivity.STATE_DONE);
    }
}
