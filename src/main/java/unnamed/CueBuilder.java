/*
 * A mutable holder of text cue settings that build() turns into a TextCue; callers set only the
 * public fields they need and leave the rest at their unset markers.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

public final class CueBuilder {
    // Unset values are marked with -Float.MAX_VALUE and Integer.MIN_VALUE.
    public float shearDegrees;
    public CharSequence text = null;
    public final Bitmap bitmap = null;
    public Layout.Alignment textAlignment = null;
    public Layout.Alignment multiRowAlignment = null;
    public float line = -3.4028235E38f;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38f;
    public int positionAnchor = Integer.MIN_VALUE;
    public int textSizeType = Integer.MIN_VALUE;
    public float textSize = -3.4028235E38f;
    public float size = -3.4028235E38f;
    /**
     * bitmapHeight, windowColorSet and windowColor are final and fixed by the constructor, and
     * bitmap is always null, so every built cue carries the same values for these four.
     */
    public final float bitmapHeight;
    public final boolean windowColorSet;
    public final int windowColor;
    public int verticalType;

    public CueBuilder() {
        this.bitmapHeight = -3.4028235E38f;
        this.windowColorSet = false;
        this.windowColor = -16777216;
        this.verticalType = Integer.MIN_VALUE;
    }

    /**
     * Passes the fields in the TextCue constructor's order; for example, a cue with only text set
     * still has line -Float.MAX_VALUE and lineType Integer.MIN_VALUE.
     */
    public final TextCue build() {
        return new TextCue(this.text, this.textAlignment, this.multiRowAlignment, this.bitmap, this.line, this.lineType, this.lineAnchor, this.position, this.positionAnchor, this.textSizeType, this.textSize, this.size, this.bitmapHeight, this.windowColorSet, this.windowColor, this.verticalType, this.shearDegrees);
    }
}
