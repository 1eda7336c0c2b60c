package unnamed;

/** Stand-in for Compose UI's cached outline of a shape (Compose is not served here): the shape and the outline last made from it. */
public final class OutlineCache {
    public final Shape shape;
    public Object outline;

    public OutlineCache(Shape shape) {
        this.shape = shape;
    }

    /** A shape makes its outline from a packed size, a layout direction and a density. */
    public interface Shape {
        Object createOutline_Pq9zytI(long size, int layoutDirection, Object density);
    }
}
