/*
 * A platform ProgressBar that also paints a text label over its centre, white by default, at the
 * padding_20 size in a bold font; setText and setTextColor change the label or its colour and
 * request a redraw.
 */
package com.selrivio.tictactoe.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.selrivio.tictactoe.R;

import androidx.core.content.res.ResourcesCompat;

public final class TextProgressBar extends ProgressBar {
    public String text = getResources().getString(R.string.loader);
    public final Paint textPaint = new Paint();

    public TextProgressBar(Context context) {
        super(context);
        textPaint.setColor(context.getResources().getColor(R.color.white));
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        textPaint.setTextSize(getContext().getResources().getDimension(com.selrivio.inappmarket.R.dimen.padding_20));
        Typeface typeface = ResourcesCompat.getFont(getContext(), com.selrivio.inappmarket.R.font.selrivio_font_bold);
        // Falls back to the platform bold face when ResourcesCompat returns null.
        if (typeface == null) {
            typeface = Typeface.DEFAULT_BOLD;
        }
        textPaint.setTypeface(typeface);

        // Subtracting the bounds' centre centres the glyphs rather than the origin: with width 200
        // and bounds from 2 to 82, centerX is 42 and x is 58, so the text covers 60 to 140.
        int x = getWidth() / 2 - bounds.centerX();
        // Same for the baseline: bounds from -30 to 0 give centerY -15, so in a 100 px tall view y
        // is 65 and the glyphs span 35 to 65.
        int y = getHeight() / 2 - bounds.centerY();
        canvas.drawText(text, x, y, textPaint);
    }

    /**
     * Synchronized like onDraw, so both take the view's monitor.
     */
    public final synchronized void setText(String text) {
        this.text = text;
        drawableStateChanged();
        invalidate();
    }

    public final void setTextColor(int color) {
        textPaint.setColor(color);
        drawableStateChanged();
        invalidate();
    }
}
