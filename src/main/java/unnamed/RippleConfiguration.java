/*
 * Ripple settings that hold only a colour, which the constructor always sets to ColorUtil's
 * default colour; equality compares colours through PackedLongs.
 */
package unnamed;

public final class RippleConfiguration {
    public final long color;

    public RippleConfiguration() {
        color = ColorUtil.DEFAULT_COLOR;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RippleConfiguration)) return false;

        RippleConfiguration that = (RippleConfiguration) other;

        return PackedLongs.areEqual(this.color, that.color);

    }

    @Override
    public int hashCode() {
        return Long.hashCode(color) * 31;
    }

    @Override
    public String toString() {
        // rippleAlpha is printed as a fixed null, since the class stores no alpha.
        return "RippleConfiguration(color=" + ColorUtil.describe(color) + ", rippleAlpha=null)";
    }
}
