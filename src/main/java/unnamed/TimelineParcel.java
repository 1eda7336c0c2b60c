/*
 * Moves a list of SessionRecord values through an Android Parcel. The Parcel constructor reads a
 * count and builds that many records from the parcel, and writeToParcel writes the count followed
 * by each record's fields. Both constructors store the list wrapped by
 * Collections.unmodifiableList, which is a read-only view of the given list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TimelineParcel extends ParcelableBase {
    public static final Parcelable.Creator<TimelineParcel> CREATOR = new ParcelCreator(17);
    public final List segments;

    /**
     * The leading int is the record count written by writeToParcel. The parcel is then handed to
     * SessionRecord once per record, in order.
     */
    public TimelineParcel(Parcel parcel) {
        int size = parcel.readInt();
        ArrayList arrayList = new ArrayList(size);
        for (int index = 0; index < size; index++) {
            arrayList.add(new SessionRecord(parcel));
        }

        this.segments = Collections.unmodifiableList(arrayList);
    }

    /**
     * Later changes to arrayList show through segments, since the unmodifiable wrapper is a view
     * and not a copy.
     */
    public TimelineParcel(ArrayList arrayList) {
        this.segments = Collections.unmodifiableList(arrayList);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        List list = this.segments;
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            // Per-record layout: startTime as a long, then muted, paused and enabled as 1/0 bytes,
            // then an entry count, then each entry's index and timestamp.
            SessionRecord timeline = (SessionRecord) list.get(index);
            long startTimeMs = timeline.startTime;
            parcel.writeLong(startTimeMs);
            parcel.writeByte((byte) (timeline.muted ? 1 : 0));
            parcel.writeByte((byte) (timeline.paused ? 1 : 0));
            parcel.writeByte((byte) (timeline.enabled ? 1 : 0));
            List entries = timeline.entries;
            int entryCount = entries.size();
            parcel.writeInt(entryCount);
            for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                IndexedTimestamp entry = (IndexedTimestamp) entries.get(entryIndex);
                parcel.writeInt(entry.index);
                long timestamp = entry.timestamp;
                parcel.writeLong(timestamp);
            }
            // After the entries come endTime, the locked byte, expiryTime, and then width, height
            // and depth as ints. This order is what a reader must consume.
            parcel.writeLong(timeline.endTime);
            parcel.writeByte((byte) (timeline.locked ? 1 : 0));
            parcel.writeLong(timeline.expiryTime);
            parcel.writeInt(timeline.width);
            parcel.writeInt(timeline.height);
            parcel.writeInt(timeline.depth);
        }
    }
}
