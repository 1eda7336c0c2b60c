/*
 * Derives a height constraint for text limited to a number of lines. It measures sample text for
 * one and two lines, caches the first-line height and the per-line step, and rewrites the height
 * of the incoming constraints from them.
 */
package unnamed;

public final class TextSizeCalculator {
    public final LayoutDirection density;
    public final LayoutDirection2 layoutDirection;
    public final FontFamily fontFamily;
    public final FontResolver fontResolver;

    public final LayoutDirection2 resolvedDirection;
    public float sizeStep;
    public float baseSize;

    public static TextSizeCalculator instance;

    public TextSizeCalculator(LayoutDirection density, LayoutDirection2 layoutDirection, FontFamily fontFamily, FontResolver resolver) {
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.fontFamily = fontFamily;
        this.fontResolver = resolver;
        this.resolvedDirection = TextStyles.resolveDefaults(layoutDirection, density);
        // NaN marks both metrics as not yet measured, and the first computeConstraints call fills
        // them.
        this.sizeStep = Float.NaN;
        this.baseSize = Float.NaN;
    }

    public final long computeConstraints(int maxLines, long constraints) {
        if (Float.isNaN(this.baseSize) || Float.isNaN(this.sizeStep)) {
            calcBaseSize();
        }
        int constraintsHeight;
        // A single line keeps the incoming min height unchanged.
        if (maxLines == 1) {
            constraintsHeight = ConstraintsHelper.minHeight(constraints);
        } else {
            // Height is the first line plus one step per extra line, clamped below at 0 and then
            // above at the max height. For example, base 20, step 18 and 3 lines give 56, which
            // becomes 50 when maxHeight is 50.
            constraintsHeight = Math.round(this.baseSize + (this.sizeStep * (maxLines - 1)));
            if (constraintsHeight < 0) {
                constraintsHeight = 0;
            }
            int maxHeight = ConstraintsHelper.maxHeight(constraints);
            if (constraintsHeight > maxHeight) {
                constraintsHeight = maxHeight;
            }
        }
        // Width bounds and the original max height are passed through unchanged, and only the
        // height computed above differs.
        return Constraints.create(ConstraintsHelper.minWidth(constraints),
                ConstraintsHelper.maxWidth(constraints), constraintsHeight, ConstraintsHelper.maxHeight(constraints));
    }

    // Measures one and two lines of sample text to get the height of the first line and of each further line
    private final void calcBaseSize() {
        float baseSize = AndroidApiLevel.measureText(FontSizeKeys.singleLineSample, resolvedDirection,
                Constraints.createWithDefaults(0, 0, 0, 0, 15), fontFamily, fontResolver, 1, 96).getHeight();
        float sizeStep = AndroidApiLevel.measureText(FontSizeKeys.twoLineSample, resolvedDirection,
                Constraints.createWithDefaults(0, 0, 0, 0, 15), fontFamily, fontResolver, 2, 96).getHeight() - baseSize;

        this.baseSize = baseSize;
        this.sizeStep = sizeStep;
    }
}
