/*
 * Draws the liquid inside one tube of a water-sort board: each run of equal adjacent colors
 * becomes one filled block, drawn from the last color downward, and the drawing is clipped to the
 * tube's inner shape. The rotation of the tube's container view tilts each block's top edge. While
 * animating, the last block's surface is drawn as a moving wave, redrawn as a repeating
 * ValueAnimator runs. setLiquidState turns that animation on or off, stores how far the top block
 * is filled and requests a redraw; the animator is cancelled on detach and restarted on reattach
 * if the view was still animating. Exceptions while drawing are recorded through ErrorLogger and
 * logged instead of thrown.
 */
package com.selrivio.tictactoe.view.watersort.board;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.selrivio.tictactoe.model.watersort.Color;
import com.selrivio.tictactoe.model.watersort.FPoint;
import com.selrivio.tictactoe.model.watersort.Tube;

import java.util.Collections;
import java.util.Map;

import unnamed.FillUpdateListener;
import unnamed.ErrorContext;
import unnamed.ErrorHandler;
import unnamed.ErrorLogger;
import unnamed.CrashlyticsHolder;
import unnamed.CurveMath;
import unnamed.GridLayoutMetrics;

public final class ColorsView extends View {

    /**
     * Shared by every block: its color is reset before each block is drawn.
     */
    public final Paint paint = new Paint();

    /**
     * Supplies the colors, the block positions and the container view whose rotation tilts the
     * liquid; while null, dispatchDraw draws no liquid.
     */
    public Tube tube;

    /**
     * Stays true across a detach so onAttachedToWindow can restart the animator.
     */
    public boolean animating;
    /**
     * Incremented for every new animator, and the new value is handed to that animator's
     * FillUpdateListener.
     */
    public int animationVersion;
    public ValueAnimator animator;
    public boolean topAnimated;
    /**
     * Used only when topAnimated: at 1 the top block sits at its normal place, at 0 its top edge
     * is lowered by fillHeight cells.
     */
    public float fraction = 1f;
    /**
     * Counted in cells; multiplied by GridLayoutMetrics.padding to get pixels.
     */
    public int fillHeight;
    /**
     * Horizontal shift of the wave, as a fraction of the block width or surface length; read only
     * for the animated top block.
     */
    public float waveOffset;

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Outside the try, so a null canvas throws to the caller rather than being logged.
        canvas.getClass();
        // Children are drawn first, before the clip below is applied.
        super.dispatchDraw(canvas);
        try {
            if (tube != null) {
                // Clipping first cuts off wave points and corners that fall outside the tube's
                // inner rectangle.
                clipToTube(canvas);

                Tube tube = this.tube;
                // These getClass() calls throw on null; inside the try that lands in the catch,
                // which stops drawing the remaining blocks.
                tube.getClass();
                // The last color is the surface block; with an empty list this is -1 and the loop
                // draws nothing.
                int lastIndex = tube.getColors().size() - 1;

                Tube tube1 = this.tube;
                tube1.getClass();
                View tubeContainerView = tube1.getTubeContainerView();
                tubeContainerView.getClass();
                float rotationValue = tubeContainerView.getRotation();

                // each run of equal colors is drawn as one block
                for (int currentIndex = lastIndex; 0 <= currentIndex; ) {
                    Tube tube2 = this.tube;
                    tube2.getClass();
                    Object colorCell = tube2.getColors().get(currentIndex);
                    colorCell.getClass();
                    Color colorCellFinal = (Color) colorCell;


                    Tube tube3 = this.tube;
                    tube3.getClass();
                    Object colorCell2 = tube3.getColors().get(currentIndex);
                    colorCell2.getClass();
                    Color baseCol = (Color) colorCell2;

                    // Counts how many colors from currentIndex downward share its code. With codes
                    // [R, R, B, B, B] and currentIndex 4, j visits 3 and 2 (both B) and stops at
                    // 1, giving 3; the next pass starts at index 1 and gives 2.
                    int heightMultiplier = 1;
                    if (currentIndex > 0) {
                        for (int j = currentIndex - 1; -1 < j; j--) {
                            Tube tube4 = this.tube;
                            tube4.getClass();
                            if (((Color) tube4.getColors().get(j)).getCode() != baseCol.getCode()) {
                                break;
                            }
                            heightMultiplier++;
                        }
                    }
                    float heightOffset = (float) (heightMultiplier * GridLayoutMetrics.padding);

                    Tube tube4 = this.tube;
                    tube4.getClass();
                    FPoint startPoint = tube4.calculateColorStartPoint(currentIndex);
                    // Only the last block is lowered while filling. With padding 40, fillHeight 2
                    // and fraction 0.25 its top edge drops by 0.75 * 2 * 40 = 60 pixels.
                    if (topAnimated && currentIndex == lastIndex) {
                        float y = startPoint.getY();
                        startPoint.setY(y + (1 - fraction) * fillHeight * (float) GridLayoutMetrics.padding);
                    }
                    // Corners before any tilt: startPoint top-left, endPoint top-right,
                    // oppositePoint bottom-left, oppositeEndPoint bottom-right.
                    FPoint endPoint = new FPoint(startPoint.getX() + (float) GridLayoutMetrics.innerCellSize, startPoint.getY());
                    FPoint oppositePoint = new FPoint(startPoint.getX(), startPoint.getY() + heightOffset);
                    FPoint oppositeEndPoint = new FPoint(endPoint.getX(), oppositePoint.getY());
                    // A positive rotation raises the top-right corner and lowers the top-left and
                    // bottom-left corners by the same rise; a negative rotation mirrors this. The
                    // bottom corner on the raised side keeps its place.
                    if (rotationValue > 0f) {
                        float verticalOffset = CurveMath.computeRise(startPoint, endPoint, rotationValue);
                        endPoint.setY(endPoint.getY() - verticalOffset);
                        // The raised corner is clamped to shadowOffset, the top edge of the clip
                        // rectangle built in clipToTube.
                        if (endPoint.getY() < GridLayoutMetrics.shadowOffset) {
                            endPoint.setY((float) GridLayoutMetrics.shadowOffset);
                        }
                        startPoint.setY(startPoint.getY() + verticalOffset);
                        oppositePoint.setY(oppositePoint.getY() + verticalOffset);
                    } else if (rotationValue < 0f) {
                        float verticalOffset = CurveMath.computeRise(endPoint, startPoint, rotationValue);
                        startPoint.setY(startPoint.getY() - verticalOffset);
                        if (startPoint.getY() < GridLayoutMetrics.shadowOffset) {
                            startPoint.setY((float) GridLayoutMetrics.shadowOffset);
                        }
                        endPoint.setY(endPoint.getY() + verticalOffset);
                        oppositeEndPoint.setY(oppositeEndPoint.getY() + verticalOffset);
                    }

                    Path path = new Path();
                    // A masked colour stays hidden (drawn dark) until it comes to the top of its tube.
                    paint.setColor(getResources().getColor(colorCellFinal.isMasked() ? com.selrivio.tictactoe.R.color.light_black : colorCellFinal.getColorByColorCode()));

                    // Only the last block of an animating tube gets a wavy surface; every other
                    // block gets a straight top edge from start to end.
                    if (animating && currentIndex == lastIndex) {
                        // Untilted: four quadratic segments whose ends are half a width apart and
                        // whose control points sit padding/8 alternately above and below the
                        // surface. Every x is shifted right by width * waveOffset, so with
                        // waveOffset 0.5 the curve ends half a width past endPoint, and the clip
                        // trims what lies outside the tube.
                        if (rotationValue == 0f) {
                            float width = endPoint.getX() - startPoint.getX();
                            float height = (float) GridLayoutMetrics.padding;
                            path.moveTo(startPoint.getX(), startPoint.getY());

                            float xa = startPoint.getX() - (width * 3 / 4) + width * waveOffset;
                            float ya = startPoint.getY() - height / 8;
                            float xb = startPoint.getX() - width / 2 + width * waveOffset;
                            float yb = endPoint.getY();
                            path.quadTo(xa, ya, xb, yb);

                            float x2a = startPoint.getX() - width / 4 + width * waveOffset;
                            float y2a = startPoint.getY() + height / 8;
                            float x2b = startPoint.getX() + width * waveOffset;
                            float y2b = endPoint.getY();
                            path.quadTo(x2a, y2a, x2b, y2b);

                            float x3a = endPoint.getX() - (3 * width / 4) + width * waveOffset;
                            float y3a = startPoint.getY() - height / 8;
                            float x3b = endPoint.getX() - width / 2 + width * waveOffset;
                            float y3b = endPoint.getY();
                            path.quadTo(x3a, y3a, x3b, y3b);

                            float x4a = endPoint.getX() - width / 4 + width * waveOffset;
                            float y4a = startPoint.getY() + height / 8;
                            float x4b = endPoint.getX() + width * waveOffset;
                            float y4b = endPoint.getY();
                            path.quadTo(x4a, y4a, x4b, y4b);
                        } else {
                            // Tilted: the same wave is laid along the tilted surface. The angle
                            // comes from the two top corners and the point at endPoint's x and
                            // startPoint's y, its sign set by the rotation direction; cos is
                            // derived from tan as 1/sqrt(1 + tan²).
                            double angle;
                            if (rotationValue > 0) {
                                angle = -CurveMath.computeAngle(new FPoint(endPoint.getX(), startPoint.getY())
                                        , startPoint, endPoint);
                            } else {
                                angle = CurveMath.computeAngle(new FPoint(endPoint.getX(), startPoint.getY())
                                        , startPoint, endPoint);
                            }
                            float distance = CurveMath.computeDistance(startPoint, endPoint);
                            float heightA = oppositePoint.getY() - startPoint.getY();
                            double tan = Math.tan(Math.toRadians(angle));
                            double cos = Math.sqrt(1 / (1 + tan * tan));

                            // Eight points at signed distances along the surface from startPoint,
                            // in quarter steps from -3/4 to 1 of its length, each moved by
                            // distance * waveOffset; those at -3/4, -1/4, 1/4 and 3/4 are control
                            // points, the rest are segment ends.
                            FPoint firstPoint = CurveMath.pointOnLine(startPoint, tan, cos, -distance * 3 / 4 + distance * waveOffset);
                            FPoint firstPointControlBetweenPoints = CurveMath.pointOnLine(startPoint, tan, cos, -distance / 2 + distance * waveOffset);
                            FPoint secondPoint = CurveMath.pointOnLine(startPoint, tan, cos, -distance / 4 + distance * waveOffset);
                            FPoint secondPointControlBetweenPoints = CurveMath.pointOnLine(startPoint, tan, cos, distance * waveOffset);
                            FPoint thirdPoint = CurveMath.pointOnLine(startPoint, tan, cos, distance / 4 + distance * waveOffset);
                            FPoint thirdPointControlBetweenPoints = CurveMath.pointOnLine(startPoint, tan, cos, distance / 2 + distance * waveOffset);
                            FPoint fourthPoint = CurveMath.pointOnLine(startPoint, tan, cos, 3 * distance / 4 + distance * waveOffset);
                            FPoint fourthPointControlBetweenPoints = CurveMath.pointOnLine(startPoint, tan, cos, distance + distance * waveOffset);

                            path.moveTo(startPoint.getX(), startPoint.getY());
                            // Control points are pushed heightA/8 off the line, the left edge's
                            // height divided by 8, in alternating directions; the pattern starts
                            // downward for a positive rotation and upward otherwise.
                            if (!(rotationValue <= 0)) {
                                path.quadTo(firstPoint.getX(), firstPoint.getY() + heightA / 8, firstPointControlBetweenPoints.getX(), firstPointControlBetweenPoints.getY());
                                path.quadTo(secondPoint.getX(), secondPoint.getY() - heightA / 8, secondPointControlBetweenPoints.getX(), secondPointControlBetweenPoints.getY());
                                path.quadTo(thirdPoint.getX(), thirdPoint.getY() + heightA / 8, thirdPointControlBetweenPoints.getX(), thirdPointControlBetweenPoints.getY());
                                path.quadTo(fourthPoint.getX(), fourthPoint.getY() - heightA / 8, fourthPointControlBetweenPoints.getX(), fourthPointControlBetweenPoints.getY());
                            } else {
                                path.quadTo(firstPoint.getX(), firstPoint.getY() - heightA / 8, firstPointControlBetweenPoints.getX(), firstPointControlBetweenPoints.getY());
                                path.quadTo(secondPoint.getX(), secondPoint.getY() + heightA / 8, secondPointControlBetweenPoints.getX(), secondPointControlBetweenPoints.getY());
                                path.quadTo(thirdPoint.getX(), thirdPoint.getY() - heightA / 8, thirdPointControlBetweenPoints.getX(), thirdPointControlBetweenPoints.getY());
                                path.quadTo(fourthPoint.getX(), fourthPoint.getY() + heightA / 8, fourthPointControlBetweenPoints.getX(), fourthPointControlBetweenPoints.getY());
                            }
                        }
                    } else {
                        path.lineTo(startPoint.getX(), startPoint.getY());
                        path.lineTo(endPoint.getX(), endPoint.getY());
                    }
                    // Closes the outline down the right side, across the bottom 2 pixels below the
                    // computed corners, and back up to startPoint.
                    path.lineTo(oppositeEndPoint.getX(), oppositeEndPoint.getY() + 2);
                    path.lineTo(oppositePoint.getX(), oppositePoint.getY() + 2);
                    path.lineTo(startPoint.getX(), startPoint.getY());

                    canvas.drawPath(path, paint);
                    // Jumps past the whole run just drawn, so each run is drawn once; the loop
                    // ends once the index drops below 0.
                    currentIndex -= heightMultiplier;
                }
            }
        } catch (Exception e) {
            String tag = ColorsView.class.getSimpleName();
            ErrorContext errorContext = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ErrorLogger.record(errorContext, e, (ErrorHandler) errorContext.workers.common);
            Log.e(tag, "", e);
        }
    }

    public final void clipToTube(Canvas canvas) {
        Path path = new Path();
        float[] radiiArray;

        // On API level 24 and below, while the container is rotated, the clip uses square corners;
        // otherwise the two bottom corners are rounded.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N
                && tube.getTubeContainerView().getRotation() != 0f) {
            radiiArray = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
        } else {
            // addRoundRect reads radii as x,y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the bottom two are rounded, each with radius 21 * ratio, for
            // example 42 pixels when ratio is 2.
            radiiArray = new float[]{
                    0f, 0f,
                    0f, 0f,
                    (float) (21.0 * GridLayoutMetrics.ratio), (float) (21.0 * GridLayoutMetrics.ratio),
                    (float) (21.0 * GridLayoutMetrics.ratio), (float) (21.0 * GridLayoutMetrics.ratio),
            };
        }

        // The inner rectangle is innerCellSize wide starting at outlineWidth, and runs from
        // shadowOffset down to gap - highlightWidth.
        path.addRoundRect(new RectF((float) GridLayoutMetrics.outlineWidth, (float) GridLayoutMetrics.shadowOffset, (float) (GridLayoutMetrics.outlineWidth + GridLayoutMetrics.innerCellSize), (float) (GridLayoutMetrics.gap - GridLayoutMetrics.highlightWidth)), radiiArray, Path.Direction.CW);

        // clipPath intersects with the canvas's current clip and is not restored here, so it holds
        // for the rest of dispatchDraw.
        canvas.clipPath(path);
    }

    /**
     * Starts the wave animator only on a change from not animating to animating, so repeated calls
     * keep the running animator; turning animation off cancels it. The fill values are stored and
     * a redraw requested on every call.
     */
    public final void setLiquidState(boolean animating, boolean topAnimated, float fraction, int fillHeight) {
        if (animating) {
            if (!this.animating) {
                this.animating = true;
                // Drops any leftover animator before creating its replacement.
                cancelAnimator();
                int version = ++animationVersion;
                // Runs from 0 to 1 linearly every 1200 ms, repeating until cancelled.
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1);
                animator.setDuration(1200);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(new FillUpdateListener(version, this, animator));
                animator.start();
                this.animator = animator;
            }
        } else {
            this.animating = false;
            cancelAnimator();
        }
        this.topAnimated = topAnimated;
        this.fraction = fraction;
        this.fillHeight = fillHeight;
        invalidate();
    }

    /**
     * Cancels and drops the animator but leaves the animating flag unchanged; an error from cancel
     * is recorded and logged, not thrown.
     */
    public final void cancelAnimator() {
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            ErrorContext errorContext = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ErrorLogger.record(errorContext, e, (ErrorHandler) errorContext.workers.common);
            Log.e(ColorsView.this.getClass().getSimpleName(), "", e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach the animator is gone but animating is still true; the flag must be
        // cleared first because setLiquidState starts an animator only when it is false.
        if (animating && animator == null) {
            animating = false;
            setLiquidState(true, topAnimated, fraction, fillHeight);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeating animator while off screen; animating stays set for the reattach
        // case.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    /**
     * Throws on null and requests no redraw, so the new tube shows on the next draw.
     */
    public final void setTube(Tube tube) {
        tube.getClass();
        this.tube = tube;
    }

    public static final int NO_COLOR_INDEX = 0;

    public ColorsView(Context context) {
        this(context, null);
    }

    public ColorsView(Context context,
                      AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorsView(Context context,
                      AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, 0);
        // A transparent background, so only the drawn liquid shows.
        setBackgroundColor(0);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }
}
