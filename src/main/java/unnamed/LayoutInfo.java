/*
 * Supplies density, layout direction and viewport size for layout code.
 */
package unnamed;

public interface LayoutInfo {
    Density getDensity();

    LayoutDirection getLayoutDirection();

    long getViewportSize();
}
