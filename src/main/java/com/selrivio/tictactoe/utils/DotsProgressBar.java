/*
 * Draws a centred horizontal row of dots, filling the one at selectedIndex with the button colour
 * and the rest with translucent black. init sets the paints and radius, removes any pending post
 * of animator from the handler and posts it again. onMeasure sizes the view to the full offered
 * width and to one dot diameter plus padding in height, and onDraw lays the dots out across that
 * width.
 */
package com.selrivio.tictactoe.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.selrivio.inappmarket.R;

import unnamed.IndexedRunnable;

public final class DotsProgressBar extends View {
    public final int dotSpacing = 4; // Adjust the spacing as desired
    public int dotsCount = 3;
    public float dotRadius;
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Created in a field initializer, so it posts to the Looper of the thread that constructs the
     * view.
     */
    public final Handler handler = new Handler();
    public int selectedIndex;
    public int animationStep = 1;
    public final IndexedRunnable animator = new IndexedRunnable(this, 12);
    public int viewWidth;
    public int viewHeight;

    public DotsProgressBar(Context context) {
        super(context);
        init(context);
    }


    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public final void init(Context context) {
        Resources resources = context.getResources();
        dotRadius = resources.getDimension(R.dimen.padding_5);

        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(context.getResources().getColor(com.selrivio.tictactoe.R.color.button_color));

        unselectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setColor(0x33000000);

        // -1 matches no index, so every dot starts unselected.
        selectedIndex = -1;
        handler.removeCallbacks(animator);
        handler.post(animator);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Width left after the dots and gaps; for viewWidth 100, dotRadius 5 and three dots it is
        // 100 - 30 - 8 = 62, and half of that plus one radius gives the first centre.
        float availableWidth = viewWidth - (dotsCount * dotRadius * 2) - ((dotsCount - 1) * dotSpacing);
        // With the numbers above the centres fall at 36, 50 and 64, one diameter plus spacing
        // apart.
        float startX = availableWidth / 2 + dotRadius;
        float centerY = viewHeight / 2;

        for (int i = 0; i < dotsCount; i++) {
            if (i == selectedIndex) {
                canvas.drawCircle(startX, centerY, dotRadius, selectedPaint);
            } else {
                canvas.drawCircle(startX, centerY, dotRadius, unselectedPaint);
            }
            startX += dotRadius * 2 + dotSpacing;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int defaultWidth = MeasureSpec.getSize(widthMeasureSpec);

        viewWidth = (int) (defaultWidth);
        // The radius is truncated to int before doubling, so a 5.5 px radius counts as a 10 px
        // diameter here.
        viewHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();

        setMeasuredDimension(viewWidth, viewHeight);
    }


    /**
     * The new count is read by the next onDraw pass.
     */
    public final void setDotsCount(int dotsCount) {
        this.dotsCount = dotsCount;
    }
}
