/*
 * Draws a filled pie wedge whose angle reflects a progress value. onMeasure fixes a square box
 * centred in the view, setProgress turns progress into a percentage and picks one of three colours
 * and a sweep in degrees, and onDraw paints the wedge from twelve o'clock. The colour and sweep
 * set by setProgress stay in shared fields until the next call.
 */
package com.selrivio.tictactoe.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrivio.tictactoe.R;

public final class CircleProgressBar extends View {

    public Paint mPaintProgress;
    public float centerX, centerY;
    public int maxProgress = 100;
    public final Path path = new Path();
    public RectF mRectF;

    public CircleProgressBar(Context context) {
        super(context);
        initPaint();
    }


    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        mPaintProgress = new Paint();
        mPaintProgress.setAntiAlias(true);
        mPaintProgress.setStyle(Paint.Style.FILL);
        mPaintProgress.setColor(getContext().getResources().getColor(R.color.progress_start));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Half the shorter side, so the wedge's square box fits in both dimensions.
        int measure = Math.min(width, height) / 2;
        path.reset();
        centerX = width / 2f;
        centerY = height / 2f;
        mRectF = new RectF(centerX - measure, centerY - measure, centerX + measure,
                centerY + measure);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The negative sweep runs the wedge counter-clockwise from the top (-90 degrees); mRectF
        // must already have been set by onMeasure.
        canvas.drawArc(mRectF, -90, -sweepAngle, true, mPaintProgress);
    }


    public int sweepAngle;

    public final void setProgress(int progress) {
        // Integer maths throughout, so maxProgress must be non-zero; with progress 30 of 200 the
        // percentage is 15, which picks progress_mid, and the sweep becomes 15 * 360 / 100 = 54
        // degrees.
        int mSweepAngle = (progress * 100) / maxProgress;
        if (mSweepAngle < 15) {
            mPaintProgress.setColor(getContext().getResources().getColor(R.color.progress_end));
        } else if (mSweepAngle < 45) {
            mPaintProgress.setColor(getContext().getResources().getColor(R.color.progress_mid));
        } else {
            mPaintProgress.setColor(getContext().getResources().getColor(R.color.progress_start));
        }
        this.sweepAngle = (mSweepAngle * 360) / 100;
        invalidate();
    }

    public final void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public final int getMaxProgress() {
        return this.maxProgress;
    }


}
