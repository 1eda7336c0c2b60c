package unnamed;

import android.animation.ValueAnimator;

import com.selrivio.tictactoe.view.watersort.board.ColorsView;

/**
 * Moves the wave of a ColorsView on each frame of its animator. An animator from an older
 * setLiquidState call (another version) is cancelled instead.
 */
public final class FillUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final int version;
    private final ColorsView view;
    private final ValueAnimator animator;

    public FillUpdateListener(int version, ColorsView view, ValueAnimator animator) {
        this.version = version;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.animationVersion != version) {
            animator.cancel();
            return;
        }
        view.waveOffset = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
