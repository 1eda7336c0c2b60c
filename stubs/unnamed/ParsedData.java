// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): parsed write data: the document data,
// its field mask and its field transforms.
package unnamed;

import java.util.List;

public final class ParsedData {

    public final ObjectData data;
    public final FieldMaskSet fieldMask;
    public final List<Object> fieldTransforms;

    public ParsedData(ObjectData data, FieldMaskSet fieldMask, List<Object> fieldTransforms) {
        this.data = data;
        this.fieldMask = fieldMask;
        this.fieldTransforms = fieldTransforms;
    }
}
