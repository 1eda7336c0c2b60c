package unnamed;

import com.selrivio.tictactoe.model.watersort.FPoint;

/**
 * Geometry of the liquid surface in a tilted tube. Angles are in degrees.
 */
public final class CurveMath {

    private CurveMath() {
    }

    public static float computeDistance(FPoint a, FPoint b) {
        return (float) Math.hypot(b.getX() - a.getX(), b.getY() - a.getY());
    }

    /**
     * How far each end of the surface from a to b moves up or down when the tube turns by
     * rotation degrees and the surface stays level: half its length times tan(|rotation|).
     */
    public static float computeRise(FPoint a, FPoint b, float rotation) {
        return (float) (computeDistance(a, b) / 2.0 * Math.tan(Math.toRadians(Math.abs(rotation))));
    }

    /**
     * The unsigned angle at vertex between the rays to from and to to.
     */
    public static double computeAngle(FPoint from, FPoint vertex, FPoint to) {
        double a1 = Math.atan2(from.getY() - vertex.getY(), from.getX() - vertex.getX());
        double a2 = Math.atan2(to.getY() - vertex.getY(), to.getX() - vertex.getX());
        double degrees = Math.abs(Math.toDegrees(a2 - a1)) % 360.0;
        return degrees > 180.0 ? 360.0 - degrees : degrees;
    }

    /**
     * The point distance along the line through origin with slope tan (cos is the matching cosine).
     */
    public static FPoint pointOnLine(FPoint origin, double tan, double cos, float distance) {
        return new FPoint((float) (origin.getX() + distance * cos), (float) (origin.getY() + distance * cos * tan));
    }
}
