/*
 * Builds a lookup table from enum ordinal to switch case number for the enum returned by
 * IntEnums.values(16). Ordinals 0 through 10 map to cases 1 through 11, and any other slot keeps
 * 0.
 */
package unnamed;

public abstract class OrdinalMap {
    public static final int[] switchMap;

    static {
        // The table is sized from the enum's value count at runtime, so every ordinal has a slot;
        // unassigned slots keep 0, which no case uses.
        int[] iArr = new int[IntEnums.values(16).length];
        // Each assignment sits in its own try block, so a NoSuchFieldError skips only that one
        // entry and the rest of the table still gets filled.
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[3] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[4] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[5] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            iArr[6] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            iArr[7] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            iArr[8] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            iArr[9] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            iArr[10] = 11;
        } catch (NoSuchFieldError e11) {
        }
        switchMap = iArr;
    }
}
