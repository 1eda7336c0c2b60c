// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): the public field path (dot-separated
// field names) that update() takes beside plain strings.
package unnamed;

import java.util.Arrays;

public final class FieldPathRef {

    public final PathSegments path;

    public FieldPathRef(PathSegments path) {
        this.path = path;
    }

    public static FieldPathRef parse(String dotSeparatedPath) {
        if (dotSeparatedPath.isEmpty() || dotSeparatedPath.startsWith(".") || dotSeparatedPath.endsWith(".")
                || dotSeparatedPath.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + dotSeparatedPath
                    + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
        return new FieldPathRef(new PathSegments(Arrays.asList(dotSeparatedPath.split("\\."))));
    }
}
