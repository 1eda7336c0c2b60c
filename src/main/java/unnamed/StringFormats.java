package unnamed;

/** Preference keys and texts built from parts. */
public final class StringFormats {
    /** Stands for null where a value must not be null. */
    public static final Object NULL_VALUE = new Object();

    private StringFormats() {
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** prefix, then value. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
