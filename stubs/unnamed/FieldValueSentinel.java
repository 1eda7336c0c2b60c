// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): a sentinel value (FieldValue) that
// stands for an operation instead of data.
package unnamed;

public abstract class FieldValueSentinel {

    /** The name of the method that makes the sentinel, for error messages. */
    public abstract String methodName();
}
