/*
 * Moves the arrow puzzle screen on from its result: with a next level it stores that level's index
 * and asks for the load state, otherwise it asks for the done state.
 */
package unnamed;

import android.view.View;

import com.selrivio.tictactoe.view.arrow.activity.ArrowPuzzleGamePlayActivity;

/** The arrow puzzle result's next button: plays level nextId, or leaves when there is none. */
public final class ResultClickListener implements View.OnClickListener {
    public final ArrowResultBinding binding;
    public final ArrowPuzzleGamePlayActivity activity;
    public final Integer nextId;
    public final int kind;

    public ResultClickListener(ArrowResultBinding binding, ArrowPuzzleGamePlayActivity activity, Integer nextId, int kind) {
        this.binding = binding;
        this.activity = activity;
        this.nextId = nextId;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Null means there is no following level.
        if (nextId == null) {
            activity.showState(ArrowPuzzleGamePlayActivity.STATE_DONE);
        } else {
            // This is stored before showState runs, so the state switch already sees the new
            // index; unboxing happens only here, where nextId is non-null.
            activity.pendingIndex = nextId;
            activity.showState(ArrowPuzzleGamePlayActivity.STATE_LOAD);
        }
    }
}
