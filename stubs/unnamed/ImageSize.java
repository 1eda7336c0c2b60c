package unnamed;

/** Stand-in for Coil's target size (Coil is not served here): width and height in pixels. */
public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
