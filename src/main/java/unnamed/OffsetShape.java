/*
 * A corner size that adds a fixed offset to another CornerSize and never goes below zero.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class OffsetShape implements CornerSize {
    public final CornerSize inner;
    public final float offset;

    /**
     * new OffsetShape(2, new OffsetShape(3, base)) ends with inner = base and offset 5, so it
     * equals new OffsetShape(5, base).
     */
    public OffsetShape(float offset, CornerSize inner) {
        // Flatten nested offsets into a single wrapper.
        while (inner instanceof OffsetShape) {
            float nestedOffset = ((OffsetShape) inner).offset;
            inner = ((OffsetShape) inner).inner;
            offset += nestedOffset;
        }
        this.inner = inner;
        this.offset = offset;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // Clamped at zero: an inner size of 4 with offset -6 gives 0, not -2.
        return Math.max(0.0F, this.inner.getCornerSize(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OffsetShape &&
                this.inner.equals(((OffsetShape)obj).inner) && this.offset == ((OffsetShape)obj).offset ;
    }

    @Override
    public final int hashCode() {
        Object[] values = {this.inner, Float.valueOf(this.offset)};
        return Arrays.hashCode(values);
    }
}
