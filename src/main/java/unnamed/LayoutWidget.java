package unnamed;

/**
 * A widget being laid out. dimensionBehaviors holds the horizontal and vertical behaviour, where
 * 4 matches the parent and 2 wraps content; a resolution of 2 marks an axis that is solved.
 */
public class LayoutWidget {
    public final WidgetAnchor left = new WidgetAnchor();
    public final WidgetAnchor top = new WidgetAnchor();
    public final WidgetAnchor right = new WidgetAnchor();
    public final WidgetAnchor bottom = new WidgetAnchor();
    public final WidgetAnchor baseline = new WidgetAnchor();
    public final int[] dimensionBehaviors = new int[2];
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public int visibility;
}
