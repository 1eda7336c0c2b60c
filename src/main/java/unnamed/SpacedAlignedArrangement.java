/*
 * Places children along one axis with a fixed gap converted to pixels and clamps each child inside
 * the total size. It then shifts the whole run by an alignment offset worked out from the leftover
 * space. When mirrorInRtl is set and the direction is Rtl, children are placed from the end
 * backwards. equals, hashCode and toString all cover spacing, mirroring and alignment.
 */
package unnamed;

public final class SpacedAlignedArrangement implements Arrangement, Spacing {
    public final float spacing;
    public final boolean mirrorInRtl;
    public final AlignmentStrategy alignment;
    public final float spacingCopy;

    public SpacedAlignedArrangement(float spacing, boolean mirrorInRtl, AlignmentStrategy alignment) {
        this.spacing = spacing;
        this.mirrorInRtl = mirrorInRtl;
        this.alignment = alignment;
        this.spacingCopy = spacing;
    }


    @Override
    public final void arrange(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        if (sizes.length != 0) {
            int space = density.roundToPx(this.spacing);
            // Only a mirroring arrangement reverses, so an absolute one keeps start-to-end order
            // even in Rtl.
            boolean reverseInput = this.mirrorInRtl && layoutDirection == LayoutDirection.Rtl;
            int remainingSpace;

            if (reverseInput) {
                // Place items from the end of the available space towards the start
                int currentEnd = totalSize;
                int lastSpacing = 0;
                for (int i = 0; i < sizes.length; i++) {
                    // Each child ends where the previous gap began: for sizes [30, 30], total 100
                    // and gap 10, the positions become 70 and 30, and currentEnd drops to 60 and
                    // then 20.
                    outPositions[i] = Math.max(0, currentEnd - sizes[i]);
                    // The gap shrinks to the room left before the child, so currentEnd never goes
                    // below 0.
                    lastSpacing = Math.min(space, outPositions[i]);
                    currentEnd = outPositions[i] - lastSpacing;
                }
                // Adds back the last gap, which has no child after it: 20 + 10 leaves 30 free at
                // the start.
                remainingSpace = currentEnd + lastSpacing;
            } else {
                // Place items from the start, clamped so each one stays inside the available space
                int currentStart = 0;
                int lastSpacing = 0;
                int i = 0;
                for (int size : sizes) {
                    // Clamps the child so it never runs past totalSize; with the same input, the
                    // positions are 0 and 40.
                    outPositions[i] = Math.min(currentStart, totalSize - size);
                    lastSpacing = Math.min(space, totalSize - outPositions[i] - size);
                    currentStart = outPositions[i] + size + lastSpacing;
                    i++;
                }
                // Free space after the last child, not counting its trailing gap: 100 - (80 - 10)
                // = 30.
                remainingSpace = totalSize - (currentStart - lastSpacing);
            }

            if (remainingSpace > 0) {
                LayoutDirection ltr = LayoutDirection.Ltr;
                int offset;
                // With 30 free, case 8 shifts by half (15) in any direction, case 9 shifts by all
                // of it (30), and the default shifts by 0 in Ltr and by 30 otherwise.
                switch (this.alignment.value) {
                    case 8:
                        offset = Math.round((1.0F + (layoutDirection != ltr ? 0.0F * -1.0F : 0.0F)) * ((remainingSpace + 0) / 2.0F));
                        break;
                    case 9:
                        offset = Math.round((1.0F + 1.0F) * ((remainingSpace + 0) / 2.0F));
                        break;
                    default:
                        offset = Math.round((1.0F + (layoutDirection != ltr ? 1.0F : -1.0F)) * (remainingSpace / 2.0F));
                        break;
                }
                if (reverseInput) {
                    // A reversed run already sits at the end, so the offset is counted back from
                    // there; for example, the default in Rtl gives 30 - 30 = 0.
                    offset -= remainingSpace;
                }
                // Shift every position by the alignment offset
                if (offset != 0) {
                    for (int i = 0; i < outPositions.length; i++) {
                        outPositions[i] += offset;
                    }
                }
            }
        }
    }

    @Override
    public final void arrangeLtr(Density density, int totalSize, int[] sizes, int[] outPositions) {
        arrange(density, totalSize, sizes, LayoutDirection.Ltr, outPositions);
    }

    @Override
    public final float getSpacing() {
        // Always equals spacing, because both final fields are set from the same constructor
        // argument.
        return this.spacingCopy;
    }

    @Override
    public final int hashCode() {
        int combined = Hashing.combine(Float.hashCode(this.spacing) * 31, 31, this.mirrorInRtl);
        return this.alignment.hashCode() + combined;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        return (other instanceof SpacedAlignedArrangement) && Dp.isEqualTo(this.spacing, ((SpacedAlignedArrangement) other).spacing) && this.mirrorInRtl == ((SpacedAlignedArrangement) other).mirrorInRtl && this.alignment.equals(((SpacedAlignedArrangement) other).alignment);
    }

    @Override
    public final String toString() {
        String s = this.mirrorInRtl ? "" : "Absolute";
        return s + "Arrangement#spacedAligned(" + Dp.formatDp(this.spacing) + ", " + this.alignment + ')';
    }
}
