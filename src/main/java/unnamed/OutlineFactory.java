/*
 * Builds a ShapeOutline from a packed size, a layout direction and a density.
 */
package unnamed;

public interface OutlineFactory {
    ShapeOutline createOutline_Pq9zytI(
            long size,
            LayoutDirection layoutDirection,
            Density density
    );
}
