/*
 * Maps enum ordinals to switch case numbers: ordinal 0 gives 1, ordinal 1 gives 2, and every other
 * slot stays 0.
 */
package unnamed;

/**
 * Switch lookup table indexed by enum ordinal.
 */
public abstract class EnumOrdinalMap {
    public static final int[] switchTable;

    static {
        int[] is = new int[IntEnumValues.of(16).length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        switchTable = is;
    }
}
