/*
 * Paints a fixed board background from the squares and sizes given at construction. onDraw draws
 * one rounded frame around the span from the first square to the last, then one inset rounded cell
 * per square. It reuses a single RectF and two preset paints, so drawing allocates nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.selrivio.tictactoe.model.sortit.Square;

/**
 * Draws the SortIt board behind the tiles: a frame innerPadding wider than the squares, and one
 * cell per square at the square's position.
 */
public final class SquareGridView extends View {
    private final Square[] squares;
    private final float innerPadding;
    private final float tileSize;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SquareGridView(Context context, Square[] squares, float innerPadding, float tileSize) {
        super(context);
        this.squares = squares;
        this.innerPadding = innerPadding;
        this.tileSize = tileSize;
        framePaint.setColor(0x66000000);
        cellPaint.setColor(0x33FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no squares nothing is drawn, which also keeps squares[0] from failing.
        if (squares.length == 0) {
            return;
        }
        // The frame assumes the first square is the top-left one and the last the bottom-right, as
        // in row-major order.
        Square first = squares[0];
        Square last = squares[squares.length - 1];
        // Example: first square at (10, 10), last at (210, 210), tileSize 100 and innerPadding 8
        // give a frame from (2, 2) to (318, 318).
        rect.set(first.getX() - innerPadding, first.getY() - innerPadding,
                last.getX() + tileSize + innerPadding, last.getY() + tileSize + innerPadding);
        canvas.drawRoundRect(rect, innerPadding, innerPadding, framePaint);
        // With tileSize 100 the gap is 4, so each cell spans 92 pixels, inset 4 on every side,
        // with corner radius 8.
        float gap = tileSize * 0.04f;
        for (Square square : squares) {
            rect.set(square.getX() + gap, square.getY() + gap,
                    square.getX() + tileSize - gap, square.getY() + tileSize - gap);
            canvas.drawRoundRect(rect, gap * 2, gap * 2, cellPaint);
        }
    }
}
