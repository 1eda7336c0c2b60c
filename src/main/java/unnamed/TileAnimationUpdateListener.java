package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.selrivio.tictactoe.model.sortit.Square;

/**
 * Moves the SortIt tiles from actualIndex to lastIndex (the row or column run that slides) along
 * with a slide animation: each tile goes from where it stood when the slide began by the fraction
 * of the offset (offsetX, offsetY) that the animation has reached.
 */
public final class TileAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final mg5 offsetX;
    private final mg5 offsetY;
    private final View[] views;
    private final float[] startX;
    private final float[] startY;

    public TileAnimationUpdateListener(int actualIndex, Direction direction, mg5 offsetX, float dX,
                                       mg5 offsetY, int lastIndex, SortItBoard board, float dY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        int step = direction == Direction.RIGHT ? 1 : direction == Direction.LEFT ? -1
                : direction == Direction.DOWN ? board.boardType.maxCol() : -board.boardType.maxCol();
        int count = (lastIndex - actualIndex) / step + 1;
        views = new View[count];
        startX = new float[count];
        startY = new float[count];
        for (int i = 0; i < count; i++) {
            Square square = board.getSquare(actualIndex + i * step);
            views[i] = square.getNumView();
            if (views[i] != null) {
                startX[i] = views[i].getX();
                startY[i] = views[i].getY();
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setX(startX[i] + fraction * offsetX.a);
                views[i].setY(startY[i] + fraction * offsetY.a);
            }
        }
    }
}
