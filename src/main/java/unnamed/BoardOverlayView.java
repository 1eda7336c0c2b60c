package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.selrivio.tictactoe.model.unblockit.Square;

/**
 * Draws the frame of the 6x6 board, padding outside the squares, with an opening on the right
 * edge of row 2 where the prisoner leaves.
 */
public final class BoardOverlayView extends View {
    public final Square[] squares;
    public final float padding;
    public final float squareSize;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BoardOverlayView(Context context, Square[] squares, float padding, float squareSize) {
        super(context);
        this.squares = squares;
        this.padding = padding;
        this.squareSize = squareSize;
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(padding / 2.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = this.padding / 2.0f;
        float left = this.squares[0].getX() - inset;
        float top = this.squares[0].getY() - inset;
        float right = this.squares[35].getX() + this.squareSize + inset;
        float bottom = this.squares[35].getY() + this.squareSize + inset;
        canvas.drawLine(left, top, right, top, this.paint);
        canvas.drawLine(left, bottom, right, bottom, this.paint);
        canvas.drawLine(left, top, left, bottom, this.paint);
        // The right edge stops at the exit, the right end of row 2 (square 17)
        canvas.drawLine(right, top, right, this.squares[17].getY(), this.paint);
        canvas.drawLine(right, this.squares[17].getY() + this.squareSize, right, bottom, this.paint);
    }
}
