// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): a transform applied to the field at a
// path.
package unnamed;

public final class FieldTransformEntry {

    public final Object fieldPath;
    public final Object operation;

    public FieldTransformEntry(Object fieldPath, Object operation) {
        this.fieldPath = fieldPath;
        this.operation = operation;
    }
}
