/*
 * Runs deferred on the arrow puzzle screen to reveal a result view that was added hidden. Unless
 * the activity is finishing, it shows the root, starts the celebration animation and scales in the
 * status icon.
 */
package unnamed;

import android.view.View;

import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity;
import com.selrivio.tictactoe.view.arrow.activity.ArrowPuzzleGamePlayActivity;

/** Shows the arrow puzzle's result, added hidden: the celebration plays and the result image grows in. */
public final class ResultRevealTask implements Runnable {
    public final ArrowPuzzleGamePlayActivity activity;
    public final ArrowResultBinding binding;

    public ResultRevealTask(ArrowPuzzleGamePlayActivity activity, ArrowResultBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void run() {
        // Skips the work when the screen is already closing, so no views of a finishing activity
        // are shown or animated.
        if (activity.isFinishing()) {
            return;
        }
        // Made visible first, so the animation and scale-in play on a shown view.
        binding.root.setVisibility(View.VISIBLE);
        binding.congratsAnimation.playAnimation();
        BaseGamePlayActivity.animateScaleIn(binding.statusIcon);
    }
}
