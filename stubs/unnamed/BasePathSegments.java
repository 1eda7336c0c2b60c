// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): a path of segments (a field path or
// a resource path), compared by its segments.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePathSegments {

    public final List<String> segments;

    protected BasePathSegments(List<String> segments) {
        this.segments = segments;
    }

    protected abstract BasePathSegments create(List<String> segments);

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    public String segmentAt(int index) {
        return segments.get(index);
    }

    public BasePathSegments appendSegment(String segment) {
        List<String> joined = new ArrayList<>(segments);
        joined.add(segment);
        return create(joined);
    }

    public BasePathSegments appendPath(BasePathSegments path) {
        List<String> joined = new ArrayList<>(segments);
        joined.addAll(path.segments);
        return create(joined);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((BasePathSegments) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join(".", segments);
    }
}
