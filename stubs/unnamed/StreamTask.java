package unnamed;

/**
 * Stand-in for a Cloud Firestore internal (firebase-firestore is not served): a timed step of a
 * stream; kind 1 is the health check, which marks a stream still open as healthy.
 */
public final class StreamTask implements Runnable {
    private final FirestoreStream stream;
    private final int kind;

    public StreamTask(FirestoreStream stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && stream.state == StreamState.Open) {
            stream.state = StreamState.Healthy;
        }
    }
}
