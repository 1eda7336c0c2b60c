package unnamed;

import com.google.protobuf.ByteString;

/** Stand-in for an internal of the Firestore SDK's local store (firebase-firestore is not served; see README): what the store keeps about a listened target. */
public final class TargetRecord {
    public final Object target;
    public final int targetId;
    public final long sequenceNumber;
    public final Object purpose;
    public final VersionStamp snapshotVersion;
    public final VersionStamp lastLimboFreeSnapshotVersion;
    public final ByteString resumeToken;
    public final Integer expectedCount;

    public TargetRecord(Object target, int targetId, long sequenceNumber, Object purpose, VersionStamp snapshotVersion,
            VersionStamp lastLimboFreeSnapshotVersion, ByteString resumeToken, Integer expectedCount) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.purpose = purpose;
        this.snapshotVersion = snapshotVersion;
        this.lastLimboFreeSnapshotVersion = lastLimboFreeSnapshotVersion;
        this.resumeToken = resumeToken;
        this.expectedCount = expectedCount;
    }
}
