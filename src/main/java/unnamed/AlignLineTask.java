package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.selrivio.tictactoe.model.Point;

/**
 * Draws the winning line over the board, growing from its start to its end: 100 ms a cell of the
 * line.
 */
public final class AlignLineTask implements Runnable {
    public final GameController controller;
    public final Point start;
    public final Point end;
    public final int alignLength;
    public final int color;

    public AlignLineTask(GameController controller, Point start, Point end, int alignLength, int color) {
        this.controller = controller;
        this.start = start;
        this.end = end;
        this.alignLength = alignLength;
        this.color = color;
    }

    @Override
    public void run() {
        ViewGroup board = controller.getBoardContainer();
        final LineView line = new LineView(board.getContext());
        line.paint.setColor(color);
        // A sixth of a cell, so the line stays thinner than the marks it crosses.
        line.paint.setStrokeWidth(Math.max(4f, controller.getSquareSize() / 6f));
        board.addView(line, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(100L * alignLength);
        animator.addUpdateListener(a -> {
            line.fraction = (Float) a.getAnimatedValue();
            line.invalidate();
        });
        animator.start();
    }

    /** The part of the line drawn so far, from start to fraction of the way to end. */
    final class LineView extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float fraction;

        LineView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = start.getX() + (end.getX() - start.getX()) * fraction;
            float y = start.getY() + (end.getY() - start.getY()) * fraction;
            canvas.drawLine(start.getX(), start.getY(), x, y, paint);
        }
    }
}
