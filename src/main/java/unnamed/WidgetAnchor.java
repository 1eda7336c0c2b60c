package unnamed;

/**
 * One side of a laid-out widget: its margin and its variable in the equation system.
 */
public final class WidgetAnchor {
    public int margin;
    public Object solverVariable;
}
