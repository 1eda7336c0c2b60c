package unnamed;

/** Stand-in for Compose's Shape under its shrunk name: a rectangle whose corners round by radius (dp). */
public class zn5 {
    public final float radius;

    public zn5(float radius) {
        this.radius = radius;
    }
}
