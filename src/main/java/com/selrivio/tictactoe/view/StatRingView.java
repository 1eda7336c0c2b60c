/*
 * Draws a ring chart of win, draw and loss counts: a full base ring in primary_dark, then one arc
 * per non-zero count, clockwise from twelve o'clock, each sized by its share of the total. Stroke
 * width and ring bounds are recomputed from the current size on every draw, and the counts are
 * read from the public fields at that moment.
 */
package com.selrivio.tictactoe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrivio.tictactoe.R;

import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.TicTacToeUtils;
import kotlin.Pair;

public final class StatRingView extends View {

    public int winCount;
    public int drawCount;
    public int loseCount;

    public final Paint basePaint = createPaint(R.color.primary_dark);
    public final Paint winPaint = createPaint(R.color.result_win);
    public final Paint drawPaint = createPaint(R.color.result_draw);
    public final Paint losePaint = createPaint(R.color.result_lose);
    public final RectF ringBounds = new RectF();

    public StatRingView(Context context) {
        this(context, null);
    }

    public StatRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Bit 2 of defaultsMask drops the given attributes.
    public StatRingView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    /**
     * Stroke style, so each ring is an outline whose width onDraw sets.
     */
    public final Paint createPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(getContext(), color));
        return paint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float stroke = radius * 0.3f;
        // Keeps the thick stroke inside the view with a small margin: at 200 by 200 the radius is
        // 100, the stroke 30 and the inset 19, so the stroke's outer edge sits 4 px from the
        // border.
        float inset = stroke / 2f + radius * 0.04f;

        for (Paint paint : (List<Paint>) TicTacToeUtils.listOfNonNull(basePaint, winPaint, drawPaint, losePaint)) {
            paint.setStrokeWidth(stroke);
        }
        ringBounds.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        canvas.drawOval(ringBounds, basePaint);

        int total = winCount + drawCount + loseCount;
        // With no results only the base ring shows, and the division below never sees a zero
        // total.
        if (total <= 0) return;

        float sweep;
        float start = -90f;
        for (Pair<?, ?> segment : (List<? extends Pair<?, ?>>) TicTacToeUtils.listOfNonNull(
                new Pair<>(winCount, winPaint),
                new Pair<>(drawCount, drawPaint),
                new Pair<>(loseCount, losePaint)
        )) {
            int value = ((Number) segment.getFirst()).intValue();
            Paint paint = (Paint) segment.getSecond();
            // Zero counts are skipped without moving start; with 3 wins, 1 draw and 0 losses the
            // wins sweep 270 degrees from -90 and the draw 90 degrees from 180.
            if (value > 0) {
                sweep = 360f * value / total;
                canvas.drawArc(ringBounds, start, sweep, false, paint);
                start += sweep;
            }
        }
    }
}
