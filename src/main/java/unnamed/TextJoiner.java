package unnamed;

import java.util.Iterator;

/**
 * Joins texts: an instance puts its separator between the elements it appends; the static join
 * runs its parts together with no separator.
 */
public final class TextJoiner {
    private final String separator;

    public TextJoiner(String separator) {
        this.separator = separator;
    }

    /** Appends the elements in iteration order, the separator between each two. */
    public StringBuilder appendTo(StringBuilder sb, Iterator iterator) {
        if (iterator.hasNext()) {
            sb.append(iterator.next());
            while (iterator.hasNext()) {
                sb.append(separator);
                sb.append(iterator.next());
            }
        }
        return sb;
    }

    /** The parts in order as one string, e.g. join("T_", "Easy", "_", 4) is "T_Easy_4". */
    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
