package unnamed;

/** Stand-in for an internal of the Firestore SDK's local store (firebase-firestore is not served; see README): a snapshot version (a read time). */
public final class VersionStamp {
    public final long micros;

    public VersionStamp(long micros) {
        this.micros = micros;
    }
}
