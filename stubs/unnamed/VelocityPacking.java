// Stand-in for a Jetpack Compose internal (not served): packs an x and a y velocity into one long
// (see VelocityValues).
package unnamed;

public final class VelocityPacking {

    private VelocityPacking() {
    }

    public static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
