package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the board ready for input once its fade-in has finished.
 */
public final class FadeInListener extends AnimatorListenerAdapter {
    public final int index;
    public final BoardController controller;

    public FadeInListener(int index, int kind, BoardController controller) {
        this.index = index;
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.controller.idle = true;
    }
}
