package ads_mobile_sdk;

/**
 * Stand-in for the ad size class of the Google Mobile Ads next-gen SDK, which no registry serves:
 * a width and height in dp, and whether the height is fluid.
 */
public final class h2 {
    public final int width;
    public final int height;
    public final boolean fluidHeight;

    public h2(int width, int height, boolean fluidHeight) {
        this.width = width;
        this.height = height;
        this.fluidHeight = fluidHeight;
    }
}
