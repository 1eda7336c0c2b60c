package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Ends a SortIt slide: once its animation is over, the board records the move. */
public final class TileAnimationListener extends AnimatorListenerAdapter {
    private final SortItBoard board;
    private final int actualIndex;
    private final int lastIndex;
    private final int range;
    private final Direction direction;

    public TileAnimationListener(SortItBoard board, int actualIndex, int lastIndex, int range, Direction direction) {
        this.board = board;
        this.actualIndex = actualIndex;
        this.lastIndex = lastIndex;
        this.range = range;
        this.direction = direction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        board.completeMove(actualIndex, lastIndex, range, direction);
    }
}
