// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): the sentinel that deletes a field.
package unnamed;

public final class DeleteSentinel extends FieldValueSentinel {

    @Override
    public String methodName() {
        return "FieldValue.delete";
    }
}
