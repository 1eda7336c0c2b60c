/*
 * An immutable value record of a content-capture event, made of an id, a timestamp, an event type
 * and an optional structure object. Its equals, hashCode and toString all cover the same four
 * fields, so two events with matching fields count as equal.
 */
package unnamed;

public final class ContentCaptureEvent {
    public final int eventId;
    public final long timestamp;
    public final CaptureEventType type;
    public final MultiTypeHandler structureCompat;

    public ContentCaptureEvent(int eventId, long timestamp, CaptureEventType type, MultiTypeHandler structureCompat) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.type = type;
        this.structureCompat = structureCompat;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ContentCaptureEvent) {
                ContentCaptureEvent other = (ContentCaptureEvent) obj;
                // type is compared by reference; structureCompat goes through Intrinsics.areEqual.
                if (this.eventId == other.eventId
                        && this.timestamp == other.timestamp
                        && this.type == other.type
                        && Intrinsics.areEqual(this.structureCompat, other.structureCompat)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // ListFormatter.combineHash folds the timestamp into 31 times the eventId hash. The type
        // hash and the structureCompat hash are then added in the same times-31 pattern, with a
        // null structureCompat counting as 0.
        int hashCode = ListFormatter.combineHash((Integer.hashCode(this.eventId) * 31), this.timestamp, 31);
        int hashCode2 = (this.type.hashCode() + hashCode) * 31;
        MultiTypeHandler multiTypeHandler = this.structureCompat;
        return hashCode2 + (multiTypeHandler == null ? 0 : multiTypeHandler.hashCode());
    }

    @Override
    public final String toString() {
        return "ContentCaptureEvent(id=" + this.eventId + ", timestamp=" + this.timestamp + ", type=" + this.type + ", structureCompat=" + this.structureCompat + ")";
    }
}
