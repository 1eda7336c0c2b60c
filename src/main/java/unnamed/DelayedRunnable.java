package unnamed;

import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity;
import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity;

/**
 * The SortIt win popup's second step, run once the popup has come in: the result image, hidden
 * until then, grows into view.
 */
public final class DelayedRunnable implements Runnable {
    public final GameViewModel binding;
    public final int step;
    public final SortItPuzzleGamePlayActivity activity;
    public final int kind;

    public DelayedRunnable(GameViewModel binding, int step, SortItPuzzleGamePlayActivity activity, int kind) {
        this.binding = binding;
        this.step = step;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        binding.iconView.setVisibility(android.view.View.VISIBLE);
        BaseGamePlayActivity.animateScaleIn(binding.iconView);
    }
}
