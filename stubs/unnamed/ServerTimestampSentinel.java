// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): the sentinel that sets a field to the
// server's time of the write.
package unnamed;

public final class ServerTimestampSentinel extends FieldValueSentinel {

    @Override
    public String methodName() {
        return "FieldValue.serverTimestamp";
    }
}
