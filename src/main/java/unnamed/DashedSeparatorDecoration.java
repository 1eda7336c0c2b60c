/*
 * Renders the line in onDraw. It finds an anchor child to map adapter indices to pixels, updates
 * the cached dash offset, and derives an index range around the visible area. It then splits that
 * range at the clamped bound index. buildPath turns each part into a curve through points from
 * computeX and computeY. Each path is stroked twice: a wide translucent stroke under a thin dashed
 * one. The three function arguments are invoked while drawing, so their values are read again on
 * each frame.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import com.selrivio.inappmarket.R;

/**
 * Draws a curved line through the list items: a solid stroke overlaid with a dashed one. The part
 * up to the bound index uses the accent colour, the rest a dimmer white. The dash offset is
 * recalculated from the provided value on every frame.
 */
public final class DashedSeparatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Called for each index by computeX; true picks the larger dot width for that point.
     */
    public final Function1<Integer, Boolean> isSelected;
    /** Index up to which the line uses the accent colour. */
    public final Function0<? extends Number> lastBoundState;
    /** Drives the dash offset. */
    public final Function0<? extends Number> scrollPosition;

    /**
     * Dot widths for unselected and selected items; computeX keeps each point at least half its
     * dot width away from both edges.
     */
    public final float dotSmall;
    public final float dotLarge;

    public final Paint baseLinePaint;
    public final Paint accentPaint;
    public final Paint dashPaint;
    public final Paint dashAccentPaint;

    public final float[] dashIntervals;
    public final float dashPeriod;
    /**
     * Last applied offset; onDraw rebuilds both dash effects only when a new value differs from
     * it.
     */
    public float dashOffset = 0f;

    /**
     * The dash offset is the negated scroll value multiplied by this scale.
     */
    private static final float SCROLL_SCALE = 0.35f;

    public DashedSeparatorDecoration(Resources res,
                                     Function1<Integer, Boolean> selected,
                                     Function0<? extends Number> boundProvider,
                                     Function0<? extends Number> scrollProvider) {
        this.isSelected = selected;
        this.lastBoundState = boundProvider;
        this.scrollPosition = scrollProvider;
        this.dotSmall = res.getDimension(R.dimen.icon_52);
        this.dotLarge = res.getDimension(R.dimen.icon_56);

        float dashLen = res.getDimension(R.dimen.padding_8);
        float gapLen = res.getDimension(R.dimen.padding_10);
        int accent = res.getColor(com.selrivio.tictactoe.R.color.t1_theme, null);
        int dimWhite = res.getColor(com.selrivio.tictactoe.R.color.white, null);

        baseLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        baseLinePaint.setColor(dimWhite);
        // setAlpha must follow setColor, because setColor replaces the alpha with the colour's
        // own; swapping them would lose the translucency.
        baseLinePaint.setAlpha(33);
        baseLinePaint.setStyle(Paint.Style.STROKE);
        baseLinePaint.setStrokeWidth(res.getDimension(R.dimen.icon_60));
        baseLinePaint.setStrokeCap(Paint.Cap.ROUND);

        // Copies stroke width, style and cap from the base line, so only colour and alpha differ.
        accentPaint = new Paint(baseLinePaint);
        accentPaint.setColor(accent);
        accentPaint.setAlpha(77);

        dashIntervals = new float[]{dashLen, gapLen};
        dashPeriod = dashLen + gapLen;

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(dimWhite);
        dashPaint.setAlpha(90);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(res.getDimension(R.dimen.border_3));
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
        dashPaint.setPathEffect(new DashPathEffect(dashIntervals, 0f));

        // Copies the dashed style but gets its own DashPathEffect; onDraw replaces the effects of
        // both dashed paints together.
        dashAccentPaint = new Paint(dashPaint);
        dashAccentPaint.setColor(accent);
        dashAccentPaint.setAlpha(230);
        dashAccentPaint.setPathEffect(new DashPathEffect(dashIntervals, 0f));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent,
                       RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) return;
        int adapterCount = adapter.getItemCount();
        // A curve needs at least two points, so lists with zero or one item draw nothing.
        if (adapterCount < 2) return;

        // Anchor: first laid-out child with a non-zero height, for index-to-pixel mapping.
        Ref.IntRef anchorIndex = new Ref.IntRef();
        anchorIndex.element = -1;
        Ref.FloatRef anchorY = new Ref.FloatRef();
        Ref.FloatRef itemH = new Ref.FloatRef();

        for (int ci = 0, cc = parent.getChildCount(); ci < cc; ci++) {
            View child = parent.getChildAt(ci);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION || child.getHeight() <= 0) continue;
            anchorIndex.element = pos;
            anchorY.element = child.getTop() + child.getHeight() / 2f;
            itemH.element = child.getHeight();
            break;                       // first valid child found
        }
        // Without a laid-out child of positive height, no index can be mapped to a y coordinate.
        if (anchorIndex.element == -1 || itemH.element <= 0) return;

        // Dash offset follows the provided value; a non-positive period keeps the offset at zero.
        float scaledScroll = -scrollPosition.invoke().floatValue() * SCROLL_SCALE;
        // Example: with a period of 18 and a scroll value of 100, the scaled value is -35. Java's
        // remainder gives -17, and the wrap below yields 1, keeping the offset in [0, period).
        float newOffset = dashPeriod <= 0 ? 0f : scaledScroll % dashPeriod;
        if (newOffset < 0) newOffset += dashPeriod;
        if (newOffset != dashOffset) {
            dashOffset = newOffset;
            dashPaint.setPathEffect(new DashPathEffect(dashIntervals, dashOffset));
            dashAccentPaint.setPathEffect(new DashPathEffect(dashIntervals, dashOffset));
        }

        float width = parent.getWidth();
        int lastIdx = adapterCount - 1;
        // Derive the visible index range from the anchor and the item height.
        int pad = (int) ((anchorY.element - parent.getHeight() - itemH.element) / itemH.element) - 1;
        int start = NalUtil.clamp(anchorIndex.element + pad, 0, lastIdx);
        pad = (int) ((anchorY.element + itemH.element) / itemH.element) + 1;
        int end = NalUtil.clamp(anchorIndex.element + pad, 0, lastIdx);

        if (end <= start) return;

        int boundStateIndex = NalUtil.clamp(lastBoundState.invoke().intValue(), 0, lastIdx);

        // The accent part ends where the dim part begins, so the two curves meet at one shared
        // point.
        if (boundStateIndex > start) {
            Path filledPath = buildPath(lastIdx, width, this, anchorY, anchorIndex, itemH, start, Math.min(boundStateIndex, end));
            canvas.drawPath(filledPath, accentPaint);
            canvas.drawPath(filledPath, dashAccentPaint);
        }

        if (boundStateIndex < end) {
            Path emptyPath = buildPath(lastIdx, width, this, anchorY, anchorIndex, itemH, Math.max(boundStateIndex, start), end);
            canvas.drawPath(emptyPath, baseLinePaint);
            canvas.drawPath(emptyPath, dashPaint);
        }
    }

    /**
     * Example: width 1000, dot width 50 and fraction 0.5 give 0.5 * 950 + 25 = 500. The table is
     * indexed by i % 8, so the pattern repeats every eight items.
     */
    public static float computeX(float width, DashedSeparatorDecoration decoration, int i) {
        boolean isSelectedItem = decoration.isSelected.invoke(i);
        float width1 = isSelectedItem ? decoration.dotLarge : decoration.dotSmall;

        float fraction = AppContextHolder.horizontalFractions[i % 8];

        float clampedFraction = NalUtil.clampFloat(fraction, 0.10f, 0.90f);

        float x = clampedFraction * (width - width1) + width1 / 2;
        return x;
    }

    /**
     * Each step in index moves one item height up: anchor 5 at y 500 with height 100 puts index 7
     * at y 300.
     */
    public static float computeY(Ref.FloatRef centerY, Ref.IntRef anchorIndex, Ref.FloatRef itemH, int i) {
        int centerItem = anchorIndex.element;
        return centerY.element - (i - centerItem) * itemH.element;
    }

    // Smooth curve through the item points, with control points taken from the neighbours.
    public static Path buildPath(int lastIndex, float width, DashedSeparatorDecoration decoration, Ref.FloatRef anchorY, Ref.IntRef anchorIndex, Ref.FloatRef itemH, int start, int end) {
        Path p = new Path();
        p.moveTo(computeX(width, decoration, start), computeY(anchorY, anchorIndex, itemH, start));
        for (int i = start; i < end; i++) {
            int pb = Math.max(0, i - 1);
            int na = Math.min(lastIndex, i + 2);
            // Control points follow the Catmull-Rom to cubic Bézier conversion, where each tangent
            // is a sixth of the gap between neighbours. At the list ends, pb and na are clamped to
            // 0 and lastIndex.
            p.cubicTo(
                    computeX(width, decoration, i) + (computeX(width, decoration, i + 1) - computeX(width, decoration, pb)) / 6f,
                    computeY(anchorY, anchorIndex, itemH, i) + (computeY(anchorY, anchorIndex, itemH, i + 1) - computeY(anchorY, anchorIndex, itemH, pb)) / 6f,
                    computeX(width, decoration, i + 1) - (computeX(width, decoration, na) - computeX(width, decoration, i)) / 6f,
                    computeY(anchorY, anchorIndex, itemH, i + 1) - (computeY(anchorY, anchorIndex, itemH, na) - computeY(anchorY, anchorIndex, itemH, i)) / 6f,
                    computeX(width, decoration, i + 1), computeY(anchorY, anchorIndex, itemH, i + 1)
            );
        }
        return p;
    }

}
