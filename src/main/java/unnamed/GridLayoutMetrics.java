/*
 * Computes tile and spacing sizes for a grid from the word length and the available width and
 * height, storing every result in static fields, so each call overwrites what the previous one
 * set. A per-column cell size from the width is compared with a size bounded by the height, the
 * tighter bound decides the tile, and stroke, shadow, outline and padding sizes then scale from
 * that tile.
 */
package unnamed;

import android.content.Context;

import com.selrivio.inappmarket.R;

public abstract class GridLayoutMetrics {
    public static int screenWidth;
    public static int screenHeight;
    public static double cellSize;
    public static double gap;
    public static double innerCellSize;
    public static double padding;
    public static double strokeWidth;
    public static double shadowOffset;
    public static double highlightWidth;
    public static double outlineWidth;
    public static double verticalSpacing;
    public static double paddedRowHeight;
    public static float edgePadding;
    public static double ratio;

    public static void computeLayout(Context context, int wordLen, int width, int height) {
        screenWidth = width;
        screenHeight = height;
        edgePadding = context.getResources().getDimension(R.dimen.padding_8);
        float dimen40 = context.getResources().getDimension(R.dimen.padding_10);
        double cellSize;
        // The number of columns depends on the length: width minus gaps and edge padding, split per column.
        if (wordLen >= 17) {
            cellSize = (width - 8.0F * dimen40 - 2.0F * edgePadding) / 9.0d;
        } else if (wordLen >= 15) {
            cellSize = (width - 7.0F * dimen40 - 2.0F * edgePadding) / 8.0d;
        } else if (wordLen >= 13) {
            cellSize = (width - 6.0F * dimen40 - 2.0F * edgePadding) / 7.0d;
        } else if (wordLen >= 11) {
            cellSize = (width - 5.0F * dimen40 - 2.0F * edgePadding) / 6.0d;
        } else if (wordLen >= 9) {
            cellSize = (width - 4.0F * dimen40 - 2.0F * edgePadding) / 5.0d;
        } else if (wordLen >= 7) {
            cellSize = (width - 3.0F * dimen40 - 2.0F * edgePadding) / 4.0d;
        } else if (wordLen == 5) {
            // Exactly 5 gets five columns, while 6 and anything below 5 fall to the four-column
            // default below.
            cellSize = (width - 4.0F * dimen40 - 2.0F * edgePadding) / 5.0d;
        } else {
            cellSize = (width - 3.0F * dimen40 - 2.0F * edgePadding) / 4.0d;
        }
        // maxGap becomes the smaller of a third of the height and the width over 2.1; with 1080 by
        // 900 those are 300 and about 514, so 300.
        double maxGap = ((double) height) / 3.0d;
        double maxGap2 = ((double) width) / 2.1d;
        if (maxGap > maxGap2) {
            maxGap = maxGap2;
        }
        // Tiles keep a fixed width-to-height ratio of 0.29629.
        double maxGap3 = maxGap * 0.29629d;
        double tile;
        // If the width-based cell is the tighter limit, the tile is scaled up from it and ratio
        // drops below 1; otherwise the height limit wins, the cell is 300 times 0.29629, about
        // 88.9, and ratio is exactly 1.
        if (maxGap3 > cellSize) {
            GridLayoutMetrics.cellSize = cellSize;
            tile = cellSize / 0.29629d;
            gap = tile;
        } else {
            gap = maxGap;
            GridLayoutMetrics.cellSize = maxGap3;
            tile = maxGap;
            cellSize = maxGap3;
        }
        ratio = tile / maxGap;
        strokeWidth = 0.14035d * tile;
        shadowOffset = 0.04678d * tile;
        highlightWidth = 0.016569d * tile;
        outlineWidth = cellSize * 0.108552d;
        innerCellSize = cellSize - (outlineWidth * 2.0d);
        padding = ((tile - strokeWidth) - highlightWidth) / 4.0d;
        paddedRowHeight = padding * 1.2d;
        // Lengths up to 14 get two-thirds of the height left after two tiles and one padded row;
        // 15 or more get half.
        verticalSpacing = wordLen <= 14 ? (((double) height) - tile * 2.0d - paddedRowHeight) * 2.0d / 3.0d : (((double) height) - tile * 2.0d - paddedRowHeight) / 2.0d;
    }
}
