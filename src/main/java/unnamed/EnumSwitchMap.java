/*
 * Builds a table that maps ordinals to switch case numbers, sized by the length of the array that
 * ErrorLogger.values(16) returns.
 */
package unnamed;

public abstract class EnumSwitchMap {
    // Maps value ordinals to the case numbers of a switch
    public static final int[] switchMap = new int[ErrorLogger.values(16).length];
    static {
        // Only six slots are filled: ordinals 0, 9, 4, 5, 2 and 3 get cases 1 to 6, and every
        // other slot stays 0.
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }

        try {
            switchMap[9] = 2;
        } catch (NoSuchFieldError unused) {
        }

        try {
            switchMap[4] = 3;
        } catch (NoSuchFieldError unused) {
        }

        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError unused) {
        }

        try {
            switchMap[2] = 5;
        } catch (NoSuchFieldError unused) {
        }

        try {
            switchMap[3] = 6;
        } catch (NoSuchFieldError unused) {
        }
    }
}
