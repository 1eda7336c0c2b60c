/*
 * Float wrapper for density-independent sizes with ordering, equality, hashing and text form. NaN
 * serves as the unspecified value. It prints as Dp.Unspecified, and compareTo treats it as equal
 * to anything. equals uses Float.compare, so two NaN values are equal while 0.0 and -0.0 are not.
 */
package unnamed;

public final class Dp implements Comparable {
    public final float value;

    public static int compareSafe(float f, float f2) {
        // A NaN on either side returns 0, so NaN sizes never sort before or after other sizes.
        if (Float.isNaN(f) || Float.isNaN(f2)) {
            return 0;
        }
        return Float.compare(f, f2);
    }

    public static final boolean isEqualTo(float f, float f2) {
        if (Float.compare(f, f2) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int compareTo(Object obj) {
        return compareSafe(this.value, ((Dp) obj).value);
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Dp) && isEqualTo(this.value, ((Dp) obj).value)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return formatDp(this.value);
    }

    public Dp(float f) {
        this.value = f;
    }

    public static String formatDp(float f) {
        if (Float.isNaN(f)) {
            return "Dp.Unspecified";
        }
        // For example 4.0 prints as 4.0.dp.
        return f + ".dp";
    }
}
