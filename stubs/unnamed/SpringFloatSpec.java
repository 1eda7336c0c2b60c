// Stand-in for a Jetpack Compose internal (its float spring spec, not served): a spring's damping
// ratio, stiffness and visibility threshold.
package unnamed;

public class SpringFloatSpec implements FloatAnimSpec {

    public final float dampingRatio;
    public final float stiffness;
    public final float visibilityThreshold;

    public SpringFloatSpec(float dampingRatio, float stiffness, float visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }
}
