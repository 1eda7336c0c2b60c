// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): the state of parsing one value: its
// accumulator, its field path (null inside arrays) and whether it is an array element.
package unnamed;

public final class ParseContext {

    public final ParseAccumulator accumulator;
    public final PathSegments path;
    public final boolean arrayElement;

    /** flags: the default-argument mask of the merged call sites; it changes nothing here. */
    public ParseContext(ParseAccumulator accumulator, PathSegments path, boolean arrayElement, int flags) {
        this.accumulator = accumulator;
        this.path = path;
        this.arrayElement = arrayElement;
    }

    /** Set and update data are writes; query arguments are not. */
    public boolean isWrite() {
        return accumulator.dataSource == 2 || accumulator.dataSource == 3;
    }

    public void validatePathSegment(String segment) {
        if (segment.isEmpty()) {
            throw createError("Document fields must not be empty");
        }
        if (isWrite() && segment.startsWith("__") && segment.endsWith("__")) {
            throw createError("Document fields cannot begin and end with \"__\"");
        }
    }

    public RuntimeException createError(String reason) {
        String where = (path == null || path.isEmpty()) ? "" : " (found in field " + path + ")";
        return new IllegalArgumentException("Invalid data. " + reason + where);
    }
}
