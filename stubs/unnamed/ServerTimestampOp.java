// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): the transform that sets a field to the
// server's time of the write.
package unnamed;

public final class ServerTimestampOp {

    public static final ServerTimestampOp INSTANCE = new ServerTimestampOp();

    private ServerTimestampOp() {
    }
}
