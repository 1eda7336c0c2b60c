package unnamed;

/** Stand-in for Compose UI's content draw scope (Compose is not served here): the draw scope's size and the layout direction. */
public final class ContentDrawReceiver {
    public final DrawArea drawScope;
    private final int layoutDirection;

    public ContentDrawReceiver(DrawArea drawScope, int layoutDirection) {
        this.drawScope = drawScope;
        this.layoutDirection = layoutDirection;
    }

    public int getLayoutDirection() {
        return layoutDirection;
    }

    /** The area drawn into: its packed size. */
    public static final class DrawArea {
        private final long size;

        public DrawArea(long size) {
            this.size = size;
        }

        public long getSize() {
            return size;
        }
    }
}
