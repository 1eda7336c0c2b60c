package unnamed;

/** Stand-in for a Cloud Firestore internal (firebase-firestore is not served): a stream's states. */
public enum StreamState {
    Initial, Starting, Open, Healthy, Error, Backoff
}
