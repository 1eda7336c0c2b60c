/*
 * Holds a named array of path segments and keeps its own copies of them. The copy constructor and
 * setPathData allocate fresh segments when the shapes differ. setPathData reuses the existing
 * segment objects when lengths, types and value counts all match.
 */
package unnamed;

public abstract class VectorPathData extends PathBase {

    public String pathName;
    public PathSegment[] pathData = null;

    public PathSegment[] getPathData() {
        return pathData;
    }

    public String getPathName() {
        return pathName;
    }

    /**
     * Deep-copies every segment but not count; copying an instance whose pathData is null throws
     * NullPointerException.
     */
    public VectorPathData(VectorPathData copy) {
        pathName = copy.pathName;
        pathData = new PathSegment[copy.pathData.length];
        for (int i = 0; i < copy.pathData.length; i++) {
            pathData[i] = new PathSegment(copy.pathData[i]);
        }
    }

    /**
     * Passing null clears the data; a new array of a different length, or a current null, is
     * deep-copied into fresh segments.
     */
    public void setPathData(PathSegment[] pathData) {
        if (this.pathData == null ||
            pathData == null ||
            this.pathData.length != pathData.length) {
            if (pathData == null) {
                this.pathData = null;
                return;
            }
            // don't worry about any optimizations, just allocate the new data
            this.pathData = new PathSegment[pathData.length];
            for (int i = 0; i < pathData.length; i++) {
                this.pathData[i] = new PathSegment(pathData[i]);
            }
            return;
        }

        // verify that the old and new path data are compatible
        for (int i = 0; i < this.pathData.length; i++) {
            if (this.pathData[i].type != pathData[i].type ||
                this.pathData[i].values.length != pathData[i].values.length) {
                // don't worry about any optimizations, just allocate the new data
                this.pathData = new PathSegment[pathData.length];
                for (int j = 0; j < pathData.length; j++) {
                    this.pathData[j] = new PathSegment(pathData[j]);
                }
                return;
            }
        }

        // copy the new values into the old pathData
        for (int i = 0; i < pathData.length; i++) {
            // Reusing the segments in place means any code holding these segment objects sees the
            // new values.
            this.pathData[i].type = pathData[i].type;
            for (int j = 0; j < pathData[i].values.length; j++) {
                this.pathData[i].values[j] = pathData[i].values[j];
            }
        }
    }

    public VectorPathData() {
    }

    public int count = 0;
}
