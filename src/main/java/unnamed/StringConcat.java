package unnamed;

/** String building as the callers spell it out. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** text, then value, then suffix. */
    public static String appendInt(int value, String text, String suffix) {
        return text + value + suffix;
    }
}
