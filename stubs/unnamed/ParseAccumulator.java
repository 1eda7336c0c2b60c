// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): what parsing user data collects: the
// source of the data (2 set, 3 update, 4 query argument, 5 array argument), the field mask and the
// field transforms.
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ParseAccumulator {

    /** The accumulator of a plain conversion, outside any parse. */
    public static final ParseAccumulator DEFAULT = new ParseAccumulator(0, 0);

    public final int dataSource;
    public final HashSet<Object> fieldMask = new HashSet<>();
    public final ArrayList<Object> fieldTransforms = new ArrayList<>();

    /** flags: the default-argument mask of the merged call sites; it changes nothing here. */
    public ParseAccumulator(int dataSource, int flags) {
        this.dataSource = dataSource;
    }
}
