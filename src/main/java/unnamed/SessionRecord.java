/*
 * Immutable value object with eleven public final fields, built either from explicit arguments or
 * by reading a Parcel. Both constructors expose entries as an unmodifiable list.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionRecord {

    public SessionRecord(long time, boolean hasAction, boolean hasConsent, boolean hasLegitimateIntereset,
                         final ArrayList<IndexedTimestamp> entries, long actionTimestamp, boolean isServiceSpecific,
                         long gvlVersion, int vendorListVersion, int purposeListVersion, int gvlSpecificationVersion) {
        startTime = time;
        muted = hasAction;
        paused = hasConsent;
        enabled = hasLegitimateIntereset;
        // unmodifiableList wraps the caller's list without copying, so later changes to that
        // ArrayList still show through entries.
        this.entries = Collections.unmodifiableList(entries);
        endTime = actionTimestamp;
        locked = isServiceSpecific;
        expiryTime = gvlVersion;
        width = vendorListVersion;
        height = purposeListVersion;
        depth = gvlSpecificationVersion;
    }

    public final long startTime;

    public final boolean muted;

    public final boolean paused;

    public final boolean enabled;

    public final List<IndexedTimestamp> entries;

    public final long endTime;

    public final boolean locked;

    public final long expiryTime;

    public final int width;

    public final int height;

    public final int depth;

    /**
     * Reads in a fixed order: a long, three flag bytes, an entry count followed by that many
     * int-long pairs, a long, a flag byte, a long and three ints. The writer must use the same
     * order and types.
     */
    public SessionRecord(Parcel in) {
        startTime = in.readLong();
        // Only a byte of exactly 1 reads as true; 0 or any other value gives false.
        muted = in.readByte() == 1;
        paused = in.readByte() == 1;
        enabled = in.readByte() == 1;
        final int len = in.readInt();
        final ArrayList<IndexedTimestamp> result = new ArrayList<IndexedTimestamp>(len);
        for (int i = 0; i < len; i++) {
            result.add(new IndexedTimestamp(in.readInt(), in.readLong()));
        }
        entries = Collections.unmodifiableList(result);
        endTime = in.readLong();
        locked = in.readByte() == 1;
        expiryTime = in.readLong();
        width = in.readInt();
        height = in.readInt();
        depth = in.readInt();
    }

}
