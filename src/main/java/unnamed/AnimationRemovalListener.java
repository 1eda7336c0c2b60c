/*
 * Bridges an Animator's finish to the controller: when the animation ends, the entry stored under
 * key is removed from the controller's activeAnimations and the callback runs with a null
 * argument.
 */
package unnamed;

import android.animation.Animator;

public final class AnimationRemovalListener implements Animator.AnimatorListener {
    public final GameController2 controller;
    public final int key;
    public final CompletionCallback callback;

    public AnimationRemovalListener(GameController2 gameController2, int i, CompletionCallback callback) {
        this.controller = gameController2;
        this.key = i;
        this.callback = callback;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        animator.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        animator.getClass();
        // The platform also calls onAnimationEnd after a cancel, so cancelled animations reach
        // this cleanup too; the other three hooks only null-check the animator.
        this.controller.activeAnimations.remove(this.key);
        this.callback.invoke(null);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        animator.getClass();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        animator.getClass();
    }
}
