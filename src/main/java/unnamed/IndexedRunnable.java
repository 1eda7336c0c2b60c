package unnamed;

import com.selrivio.tictactoe.utils.DotsProgressBar;

/**
 * A runnable whose work is chosen by kind. Kind 12 steps a DotsProgressBar: the selected dot moves
 * by animationStep, turning back at either end, and the step is posted again.
 */
public final class IndexedRunnable implements Runnable {
    private static final long DOT_STEP_MS = 300;
    public final Object owner;
    public final int kind;

    public IndexedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 12) {
            DotsProgressBar bar = (DotsProgressBar) owner;
            int next = bar.selectedIndex + bar.animationStep;
            if (next >= bar.dotsCount || next < 0) {
                bar.animationStep = -bar.animationStep;
                next = bar.selectedIndex + bar.animationStep;
            }
            bar.selectedIndex = Math.max(0, Math.min(next, bar.dotsCount - 1));
            bar.invalidate();
            bar.handler.postDelayed(this, DOT_STEP_MS);
        }
    }
}
