package unnamed;

/**
 * Screen density and font scale, for turning sizes into pixels.
 */
public final class DensityInfo {
    public final float density;
    public final float fontScale;

    public DensityInfo(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }
}
