package unnamed;

/**
 * Joins the elements of a list into one string.
 */
public final class ListJoiner {
    private ListJoiner() {
    }

    /**
     * A null separator joins with ", ". Each element goes through transform when one is given.
     * The last argument marks the defaulted arguments and is not read.
     */
    public static String join(Iterable elements, CharSequence separator, OneArgFunction transform, int defaults) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object element : elements) {
            if (!first) {
                sb.append(separator != null ? separator : ", ");
            }
            sb.append(transform != null ? transform.invoke(element) : element);
            first = false;
        }
        return sb.toString();
    }
}
