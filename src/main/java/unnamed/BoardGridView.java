/*
 * Custom view that paints a rounded board holding a rows-by-cols grid of square cells and turns a
 * finger lift inside a cell into a row and column for the hosting game activity. The constructor
 * builds every paint and path once, from the board geometry and the colors in a BoardRenderStyle.
 * Drawing and hit testing share one layout rule. Starting at startPoint, an outer line band of
 * lineThickness comes first, then cells of squareSize alternate with lines of lineThickness.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.selrivio.inappmarket.R;
import com.selrivio.tictactoe.model.BoardType;
import com.selrivio.tictactoe.model.Point;
import com.selrivio.tictactoe.model.product.BoardRenderStyle;
import com.selrivio.tictactoe.view.activity.TicTacToeBaseGamePlayActivity;

public final class BoardGridView extends FrameLayout {
    /**
     * Supplies rows() and cols(), which drive both grid drawing and touch hit testing.
     */
    public final BoardType boardType;
    public final Path innerPath;
    /**
     * Width in pixels of the outer border band and of every interior grid line. Adjacent cells are
     * exactly one line apart.
     */
    public final int lineThickness;
    public final Paint borderPaint;
    public final Paint colLinePaint;
    public final Paint fillPaint;
    public final Path outerPath;
    public final Paint rowLinePaint;
    /**
     * Edge length of each cell in pixels.
     */
    public final int squareSize;
    public final Point endPoint;
    /**
     * Together with endPoint, marks the opposite corners of the board rectangle in view
     * coordinates.
     */
    public final Point startPoint;

    public BoardGridView(Context context, BoardType boardType, int cellSize, int lineThickness, Point startPoint, Point endPoint, BoardRenderStyle style) {
        super(context);
        this.boardType = boardType;
        this.squareSize = cellSize;
        this.lineThickness = lineThickness;
        this.startPoint = startPoint;
        this.endPoint = endPoint;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(style.getBoardFillColor()));
        this.fillPaint = paint;

        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth((float) lineThickness);
        paint2.setColor(context.getResources().getColor(style.getBoardBorderColor()));
        this.borderPaint = paint2;

        // Corner radius for the board outline, read as a pixel size from the radius_12 dimension
        // resource.
        float cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.radius_12);
        Path outerPath = new Path();
        // The full board rectangle with rounded corners, used both as the fill shape and as the
        // clip for grid lines.
        outerPath.addRoundRect(new RectF((float) startPoint.getX(), (float) startPoint.getY(), (float) endPoint.getX(), (float) endPoint.getY()), cornerRadius, cornerRadius, Path.Direction.CW);
        this.outerPath = outerPath;

        Path innerPath = new Path();
        // A stroke of width lineThickness is centered on its path. Insetting the rectangle by half
        // the width keeps the border inside the board. For example, with a thickness of 10, the
        // rectangle is inset by 5 and the stroke covers 0 to 10 from the outer edge. The radius
        // shrinks by the same half so the curves stay concentric with outerPath.
        float half = (float) lineThickness / 2.0f;
        RectF rectF = new RectF((float) startPoint.getX() + half, (float) startPoint.getY() + half,
                (float) endPoint.getX() - half, (float) endPoint.getY() - half);
        innerPath.addRoundRect(rectF, cornerRadius - half, cornerRadius - half, Path.Direction.CW);
        this.innerPath = innerPath;

        Paint rowLinePaint = new Paint();
        rowLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        rowLinePaint.setColor(context.getResources().getColor(style.getGridLineColor()));
        rowLinePaint.setStrokeWidth((float) lineThickness);
        this.rowLinePaint = rowLinePaint;

        Paint colLinePaint = new Paint();
        colLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        colLinePaint.setColor(context.getResources().getColor(style.getGridLineColor()));
        colLinePaint.setStrokeWidth((float) lineThickness);
        this.colLinePaint = colLinePaint;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Child views are drawn first, so the board painted below lands on top of them.
        super.dispatchDraw(canvas);

        // Draw board background
        canvas.drawPath(outerPath, fillPaint);

        int saveCount = canvas.save();
        // Clipping to the rounded outline stops grid lines from poking out past the rounded
        // corners.
        canvas.clipPath(outerPath);

        int squareAndLine = squareSize + lineThickness;
        float startXPos = (float) startPoint.getX();
        float startYPos = (float) startPoint.getY();
        float yPos = startYPos;
        // The far edge is start plus rows+1 line bands plus rows cells. For example, with 3 rows,
        // squareSize 100, lineThickness 10 and start 0, the end is 40 + 300 = 340.
        float endAtXPos = startXPos + ((float) ((boardType.rows() + 1) * lineThickness)) + ((float) (boardType.rows() * squareSize));
        float endAtYPos = startYPos + ((float) ((boardType.rows() + 1) * lineThickness)) + ((float) (boardType.rows() * squareSize));

        float xPos = startXPos;
        for (int i = 0, rows = boardType.rows(); i <= rows; i += 1) {
            if ((i != 0) && (i != boardType.rows())) {
                // The y value is the center of the i-th line band. With squareSize 100,
                // lineThickness 10 and start 0, i=1 gives 115 and i=2 gives 225.
                float y = yPos + ((float) lineThickness) / 2.0f;
                canvas.drawLine(startXPos + lineThickness, y, endAtXPos, y, rowLinePaint);
            }
            yPos += squareAndLine;
        }

        for (int i = 0, cols = boardType.cols(); i <= cols; i += 1) {
            if ((i != 0) && (i != boardType.cols())) {
                float x = xPos + ((float) lineThickness) / 2.0f;
                canvas.drawLine(x, startYPos, x, endAtYPos, colLinePaint);
            }
            xPos += squareAndLine;
        }

        // The clip is dropped before the border stroke is drawn.
        canvas.restoreToCount(saveCount);
        canvas.drawPath(innerPath, borderPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Action 1 is MotionEvent.ACTION_UP, so a cell is picked only when the finger lifts.
        if (event.getAction() == 1) {
            int row = -1;
            int col = -1;
            // Row 0 starts after the outer line band. Row i covers yPos to yPos+squareSize,
            // inclusive at both ends. With squareSize 100, lineThickness 10 and start 0, row 0 is
            // 10..110 and row 1 is 120..220. A y of 115 lands on a line, so row stays -1.
            float yPos = (float) startPoint.getY() + (float) lineThickness;

            for (int i = 0; i < boardType.rows(); i += 1) {
                if (((float) y >= yPos) && ((float) y <= ((float) squareSize) + yPos)) {
                    row = i;
                    break;
                }
                yPos += (float) (squareSize + lineThickness);
            }

            // Columns are searched only after a row matched. The column scan uses the same band
            // rule along x.
            if (row >= 0) {
                float xPos = (float) startPoint.getX() + (float) lineThickness;
                for (int i = 0; i < boardType.cols(); i += 1) {
                    if (((float) x >= xPos) && ((float) x <= ((float) squareSize) + xPos)) {
                        col = i;
                        break;
                    }
                    xPos += (float) (squareSize + lineThickness);
                }
            }

            Pair pair = (row >= 0 && col >= 0) ? new Pair(row, col) : null;
            if (pair != null) {
                // The view's context must be a TicTacToeBaseGamePlayActivity, or the cast throws.
                // Row and column go to its Z method only when both land inside a cell.
                Context context = getContext();
                ((TicTacToeBaseGamePlayActivity) context).Z(((Number) pair.first).intValue(), ((Number) pair.second).intValue());
            }
            // True is returned for every event, so the view keeps receiving the gesture through
            // ACTION_UP.
            return true;
        }
        return true;
    }

    public final BoardType getBoardType() {
        return this.boardType;
    }

    public final Point getEndPoint() {
        return this.endPoint;
    }

    public final int getLineThickness() {
        return this.lineThickness;
    }

    public final int getSquareSize() {
        return this.squareSize;
    }

    public final Point getStartPoint() {
        return this.startPoint;
    }
}
