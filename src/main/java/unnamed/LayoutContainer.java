package unnamed;

/**
 * A widget that lays out others inside its own size.
 */
public class LayoutContainer extends LayoutWidget {
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
