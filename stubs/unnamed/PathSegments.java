// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): a field path within a document.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class PathSegments extends BasePathSegments {

    public static final PathSegments EMPTY = new PathSegments(Collections.emptyList());

    public PathSegments(List<String> segments) {
        super(segments);
    }

    @Override
    protected BasePathSegments create(List<String> segments) {
        return new PathSegments(segments);
    }
}
