/*
 * Waits for a block's slide animation to end, then hands the block and its from and to squares to
 * the controller, which applies the move to the board.
 */
package unnamed;

import android.view.animation.Animation;

import com.selrivio.tictactoe.model.unblockit.Block;

/**
 * Applies a block's move to the board when its slide animation ends.
 */
public final class MoveAnimationListener implements Animation.AnimationListener {
    public final BoardController controller;
    public final Block block;
    /**
     * Set when the animation is created; the end callback applies exactly these squares.
     */
    public final int fromSquare;
    public final int toSquare;

    public MoveAnimationListener(BoardController controller, Block block, int fromSquare, int toSquare) {
        this.controller = controller;
        this.block = block;
        this.fromSquare = fromSquare;
        this.toSquare = toSquare;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The board changes only here, after the slide, and not at its start or on a repeat.
        this.controller.moveBlock(this.block, this.fromSquare, this.toSquare);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
