// Stand-in for a Jetpack Compose internal (its two-axis velocity tracker, not served): one
// AxisVelocityTracker per axis.
package unnamed;

public class VelocityTracker2D {

    public final AxisVelocityTracker xTracker = new AxisVelocityTracker();
    public final AxisVelocityTracker yTracker = new AxisVelocityTracker();
}
