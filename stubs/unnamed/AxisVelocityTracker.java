// Stand-in for a Jetpack Compose internal (its one-axis velocity tracker, not served): the velocity
// of the positions added, from the first to the last sample, clamped to a maximum.
package unnamed;

public class AxisVelocityTracker {

    private long firstTime;
    private float firstPosition;
    private long lastTime;
    private float lastPosition;
    private int samples;

    public void addDataPoint(long timeMillis, float position) {
        if (samples == 0) {
            firstTime = timeMillis;
            firstPosition = position;
        }
        lastTime = timeMillis;
        lastPosition = position;
        samples++;
    }

    /** Velocity in units per second, within [-maximumVelocity, maximumVelocity]. */
    public float calculate(float maximumVelocity) {
        if (samples < 2 || lastTime == firstTime) {
            return 0f;
        }
        float velocity = (lastPosition - firstPosition) * 1000f / (lastTime - firstTime);
        return Math.max(-maximumVelocity, Math.min(maximumVelocity, velocity));
    }
}
