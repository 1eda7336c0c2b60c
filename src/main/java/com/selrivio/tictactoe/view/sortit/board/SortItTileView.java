/*
 * Draws text centered in the view, sized from its smaller side, outlined in strokeColor and filled
 * in fillColor.
 */
package com.selrivio.tictactoe.view.sortit.board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public final class SortItTileView extends View {
    public final Paint textPaint;
    public final Rect textBounds;
    public String text;
    public int fillColor;
    public int strokeColor;

    public SortItTileView(Context context) {
        this(context, null);
    }

    public SortItTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = "";
        textBounds = new Rect();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text is scaled to this side, so non-square views get a square-fitted label.
        float tileSize = Math.min(getWidth(), getHeight());
        if (text.length() == 0 || tileSize <= 0f) {
            return;
        }

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(100f);
        // Measured at size 100 so the scale below is a simple ratio.
        textPaint.getTextBounds("0", 0, 1, textBounds);
        float referenceHeight = textBounds.height();
        float referenceWidth = textPaint.measureText(text);
        // Digit height targets 38% of the tile and text width 72%, the smaller wins; tile 200, "0"
        // 70 high, text 110 wide gives min(108.6, 130.9), so 108.6.
        float textSize = referenceHeight <= 0f || referenceWidth <= 0f
                ? 0f
                : Math.min(tileSize * 100f * 0.38f / referenceHeight,
                tileSize * 100f * 0.72f / referenceWidth);
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float centerX = getWidth() / 2f;
        // Centres the actual glyph bounds vertically rather than the font metrics.
        float baselineY = getHeight() / 2f - (textBounds.top + textBounds.bottom) / 2f;

        textPaint.setStyle(Paint.Style.STROKE);
        // Stroke first, then fill on top, so only the outer half of the 3% stroke shows.
        textPaint.setStrokeWidth(tileSize * 0.03f);
        textPaint.setColor(strokeColor);
        canvas.drawText(text, centerX, baselineY, textPaint);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(fillColor);
        canvas.drawText(text, centerX, baselineY, textPaint);
    }
}
