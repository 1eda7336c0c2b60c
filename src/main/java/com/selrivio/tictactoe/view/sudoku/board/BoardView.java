/*
 * Draws a 9×9 sudoku grid from a SudokuBoard and turns taps into cell selection on the game state.
 * onDraw derives a square grid area and cell size from the view size, shades the selected cell
 * with its row, column and 3×3 box, draws the grid, then each cell's notes or value, and the grid
 * again so lines sit above the shading drawn with values. selectedRow, selectedCol,
 * highlightedNumber and board are only read here; onTouchEvent writes selection to the SudokuState
 * reached through callback, which must be a SudokuGamePlayActivity.
 */
package com.selrivio.tictactoe.view.sudoku.board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.selrivio.inappmarket.R;
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGamePlayActivity;

import unnamed.Cell;
import unnamed.CellPosition;
import unnamed.GamePlayCallbacks;
import unnamed.SudokuState;
import unnamed.SudokuBoard;
import unnamed.SudokuGameViewModel;

public final class BoardView extends View {

    /**
     * Box side length and cells per side; loops and index math below assume 3 and 9.
     */
    public final int subgridSize = 3;
    public final int cellCount = 9;
    public final Paint thickLinePaint;
    public final Paint thinLinePaint;
    public final Paint selectionPaint;
    public final Paint matchPaint;
    public final Paint relatedPaint;
    public final Paint givenPaint;
    public final Paint playerPaint;
    public final Paint noteTextPaint;
    public final Paint errorPaint;
    /**
     * Top-left and bottom-right of the grid, recomputed in each onDraw; onTouchEvent maps taps
     * with the values from the last draw.
     */
    public PointF origin = new PointF(0,0);
    public PointF corner = new PointF(0, 0);
    public float cellSize;
    public float subCellSize;
    /**
     * -1 in either field means no selection, and the shading pass is skipped.
     */
    public int selectedRow;
    public int selectedCol;
    /**
     * Cells whose value equals this get matchPaint shading.
     */
    public int highlightedNumber;
    public SudokuBoard board;
    public GamePlayCallbacks callback;

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thickLinePaint = new Paint();
        thickLinePaint.setStyle(Paint.Style.STROKE);
        thickLinePaint.setColor(Color.BLACK);
        thickLinePaint.setStrokeWidth((float) getResources().getDimension(R.dimen.padding_3));

        thinLinePaint = new Paint();
        thinLinePaint.setStyle(Paint.Style.STROKE);
        thinLinePaint.setColor(Color.BLACK);
        thinLinePaint.setStrokeWidth((float) getResources().getDimension(R.dimen.padding_2));

        selectionPaint = new Paint();
        selectionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectionPaint.setColor(Color.parseColor("#9ccbff"));

        matchPaint = new Paint();
        matchPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        matchPaint.setColor(Color.parseColor("#4F969796"));

        relatedPaint = new Paint();
        relatedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        relatedPaint.setColor(Color.parseColor("#cad5dd"));

        Paint hintPaint = new Paint();
        hintPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        hintPaint.setColor(getResources().getColor(com.selrivio.tictactoe.R.color.light_white));

        givenPaint = new Paint();
        givenPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        givenPaint.setColor(Color.BLACK);
        givenPaint.setTextSize(getResources().getDimension(R.dimen.text_24));

        playerPaint = new Paint();
        playerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        playerPaint.setColor(getResources().getColor(com.selrivio.tictactoe.R.color.t2_p1_color));
        playerPaint.setTextSize(getResources().getDimension(R.dimen.text_24));

        noteTextPaint = new Paint();
        noteTextPaint.setColor(getResources().getColor(com.selrivio.tictactoe.R.color.game_mode_tv_color));
        noteTextPaint.setTextSize(getResources().getDimension(R.dimen.text_14));
        noteTextPaint.setTextAlign(Paint.Align.LEFT);
        Typeface typeface = ResourcesCompat.getFont(context, R.font.selrivio_font_bold);
        if (typeface == null) {
            typeface = Typeface.DEFAULT_BOLD;
        }
        noteTextPaint.setTypeface(typeface);

        errorPaint = new Paint();
        errorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        errorPaint.setColor(Color.RED);
        errorPaint.setTextSize(getResources().getDimension(R.dimen.text_24));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Square of the smaller of the offered sizes.
        int width = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(width, width);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float p1 = getResources().getDimension(R.dimen.padding_1);

        float gridSize = getWidth() - (2 * p1);

        // Portrait views keep the grid at the top; otherwise it is centred horizontally. Width
        // 1000, height 1200, padding 4: grid from (4,4) to (996,996), size 992.
        if (getWidth() < getHeight()) {
            origin = new PointF(p1, p1);
            corner = new PointF(getWidth() - p1, getWidth() - p1);
        } else {
            gridSize = getHeight() - (2 * p1);

            origin = new PointF((getWidth() - getHeight()) / 2f + p1, p1);
            corner = new PointF((getWidth() - getHeight()) / 2f + getHeight() - p1, getHeight() - p1);
        }

        // gridSize is truncated before division: 992.6 becomes 992, so cellSize 110.22.
        cellSize = (float) (int) gridSize / cellCount;
        subCellSize = cellSize / subgridSize;
        // Digits are two thirds of a cell.
        givenPaint.setTextSize(cellSize / 1.5f);
        playerPaint.setTextSize(cellSize / 1.5f);
        errorPaint.setTextSize(cellSize / 1.5f);

        if (selectedRow != -1 && selectedCol != -1) {
            for (int row = 0; row < 9; row++) {
                for (int col = 0; col < 9; col++) {
                    if (row == selectedRow && col == selectedCol) {
                        fillCell(canvas, row, col, selectionPaint);
                    } else if (row == selectedRow || col == selectedCol) {
                        fillCell(canvas, row, col, relatedPaint);
                    } else if (row / subgridSize == selectedRow / subgridSize &&
                            col / subgridSize == selectedCol / subgridSize) {
                        fillCell(canvas, row, col, relatedPaint);
                    }
                }
            }
        }

        drawGrid(canvas);

        if (board != null && board.cells != null) {
            for (Cell cell : board.cells) {
                int v = cell.value;
                Cell cell1 = cell;
                int row = cell1.row;
                int col = cell1.column;
                // Empty cells show candidates in a 3×3 sub-grid of the cell.
                if (v == 0) { // draw notes
                    for (int note : cell.candidates) {
                        // Note 6 gives i 1 and j 2: middle sub-row, right sub-column.
                        int i = (note - 1) / subgridSize;
                        int j = (note - 1) % subgridSize;

                        String text = String.valueOf(note);
                        Rect bounds = new Rect();
                        noteTextPaint.getTextBounds(text, 0, text.length(), bounds);

                        // width needs measureText
                        float textWidth = noteTextPaint.measureText(text);
                        float textHeight = bounds.height();

                        // Centres the text in its sub-cell: half the width to the left, half the
                        // bound height down to the baseline.
                        float cellX = origin.x + (col * cellSize) + (j * subCellSize) + (subCellSize / 2) - (textWidth / 2);
                        float cellY = origin.y + (row * cellSize) + (i * subCellSize) + (subCellSize / 2) + (textHeight / 2);

                        canvas.drawText(text, cellX, cellY, noteTextPaint);
                    }
                } else {
                    String text = String.valueOf(v);

                    // Match shading is drawn over the earlier selection pass, so the selected cell
                    // gets selectionPaint again on top.
                    if (v != 0 && v == highlightedNumber) {
                        fillCell(canvas, row, col, matchPaint);

                        if (row == selectedRow && col == selectedCol) {
                            fillCell(canvas, row, col, selectionPaint);
                        }
                    }

                    // Correct cells use the player color, wrong ones red.
                    Paint paint = cell.correct ? playerPaint : errorPaint;
                    Rect bounds = new Rect();
                    paint.getTextBounds(text, 0, text.length(), bounds);

                    // width needs measureText
                    float textWidth = paint.measureText(text);
                    int textHeight = bounds.height();
                    // Every value is drawn black first, so cells that are not editable stay black
                    // whatever their correct flag.
                    canvas.drawText(text, origin.x + ((float) col * cellSize) + (cellSize / 2) - textWidth / 2, origin.y + ((float) row * cellSize) + (cellSize / 2) + textHeight / 2, givenPaint);

                    // editable cells are drawn again in the player or error color
                    if (board == null) {
                        continue;
                    }
                    if (((Cell) board.rows[row].get(col)).editable) {
                        canvas.drawText(text, origin.x + ((float) col * cellSize) + (cellSize / 2) - textWidth / 2, origin.y + ((float) row * cellSize) + (cellSize / 2) + textHeight / 2, paint);
                    }
                }
            }
        }

        // Redrawn because match fills, painted after the first grid, cover its lines.
        drawGrid(canvas);
    }

    public final void drawGrid(Canvas canvas) {
        Paint paint;
        float x;
        float y;

        // Ten positions, 0 to 9, give ten lines in each direction.
        for (int i = 0; i <= cellCount; i++) {
            x = origin.x + (cellSize * i);
            y = corner.y;
            paint = i % subgridSize == 0 ? thickLinePaint : thinLinePaint;

            // Vertical outer edges use the thin paint, inner box lines the thick one; horizontal
            // lines are thick at 0, 3, 6 and 9, edges included.
            if (i != 0 && i != 9) {
                canvas.drawLine(x, origin.y, x, y, paint);
            } else {
                canvas.drawLine(x, origin.y, x, y, thinLinePaint);
            }

            x = origin.x;
            y = origin.y + (cellSize * i);
            paint = i % subgridSize == 0 ? thickLinePaint : thinLinePaint;

            canvas.drawLine(x, y, corner.x, y, paint);
        }
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Only a press selects; later events of the gesture are not consumed.
        if (e.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        float x = e.getX();
        float y = e.getY();
        // cellSize 100 and origin.x 4: x 254 gives col 2. The cast truncates toward zero, so a tap
        // less than one cell left of or above the grid still gives 0.
        int row = (int) ((y - origin.y) / cellSize);
        int col = (int) ((x - origin.x) / cellSize);

        // Taps past the last cell become -1 and select nothing.
        col = col >= cellCount ? -1 : col;
        row = row >= cellCount ? -1 : row;

        SudokuGamePlayActivity activity = (SudokuGamePlayActivity) callback;
        if (row >= 0 && col >= 0) {
            SudokuGameViewModel viewModel = activity.viewModel;
            SudokuState game = viewModel.getGameState();
            // only editable cells can be selected
            if (((Cell) game.getBoard().rows[row].get(col)).editable) {
                game.selectedRow = row;
                game.selectedCol = col;
                game.selectedCell.setValue(new CellPosition(row, col));
                // Candidates are published only while notes mode is on.
                if (game.notesEnabled) {
                    game.selectedNotes.setValue(game.getBoard().getCell(row, col).candidates);
                }
            }
        }
        // Every press is consumed, even one outside the grid.
        return true;
    }

    /**
     * Fills one cell's square from its row and column, using the origin and cellSize from the last
     * onDraw.
     */
    public final void fillCell(Canvas canvas, int row, int col, Paint paint) {
        float rleft = origin.x + (float) col * cellSize;
        float rtop = origin.y + (float) row * cellSize;
        float rright = origin.x + ((float) (col + 1)) * cellSize;
        float rbottom = origin.y + ((float) (row + 1)) * cellSize;
        canvas.drawRect(rleft, rtop, rright, rbottom, paint);
    }
}
