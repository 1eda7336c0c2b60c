package unnamed;

/** Stand-in for a Cloud Firestore internal (firebase-firestore is not served): a stream event, with the stream it is for. */
public final class StreamEventHolder {
    public Object stream;
}
