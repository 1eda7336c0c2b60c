/*
 * Writes and navigates length-prefixed fields in an Android Parcel. startField opens each field
 * with an int size placeholder followed by the int key. When the next field starts, the previous
 * placeholder is back-patched with the byte distance from its slot. seekTo walks fields from
 * position to end by reading each size and key. createChild makes a nested writer over the same
 * Parcel and caches.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelWriter extends ParcelBase {
    public final Parcel parcel;
    /**
     * Maps each written key to the parcel offset of its size slot, for back-patching.
     */
    public final SparseIntArray positionsByKey = new SparseIntArray();
    public final int start;
    public final int end;
    public int position;
    /**
     * Key of the field still open for writing; -1 means none is open yet.
     */
    public int currentKey = -1;
    /**
     * Key read last by seekTo, starting at -1 before any field is read.
     */
    public int currentValue = -1;
    public final String prefix;

    public ParcelWriter(Parcel parcel) {
        // Covers the parcel from its current position to its data size, with an empty prefix and
        // three fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(0), new CacheMap(0), new CacheMap(0));
    }

    @Override
    public final ParcelWriter createChild() {
        Parcel parcel = this.parcel;
        int start = parcel.dataPosition();
        int localStart = this.position;
        // While nothing has been read (position still at start), the child ends at this writer's
        // end; otherwise it ends at the current read position.
        if (localStart == this.start) {
            localStart = this.end;
        }

        StringBuilder builder = new StringBuilder();
        // The child's prefix is built from this prefix and two spaces.
        String childPrefix = ListFormatter.appendPair(this.prefix, "  ", builder);
        CacheMap writeCache = this.writeCache;
        CacheMap classCache = this.classCache;
        return new ParcelWriter(parcel, start, localStart, childPrefix, readCache, writeCache, classCache);
    }

    @Override
    public final boolean seekTo(int key) {
        while (true) {
            int fieldStart = this.position;
            int fieldKey = this.currentValue;
            if (fieldStart >= this.end) {
                return fieldKey == key;
            }

            if (fieldKey != key) {
                // Fields are ordered by the string form of their keys
                String current = String.valueOf(fieldKey);
                String target = String.valueOf(key);

                if (current.compareTo(target) > 0) {
                    return false;
                }

                Parcel source = parcel;
                source.setDataPosition(position);
                // Reads the field's size and key from its header, leaving the parcel just past
                // them.
                int fieldSize = source.readInt();
                currentValue = source.readInt();

                // The size counts from the size slot itself, so adding it moves position to the
                // next field's header.
                position += fieldSize;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void startField(int i) {
        // Back-patches the open field: jumps to its size slot, writes the distance to the current
        // data position, then jumps back; e.g. slot 100 with data at 140 writes 40.
        if (this.currentKey >= 0) {
            int i2 = this.positionsByKey.get(this.currentKey);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(i2);
            this.parcel.writeInt(dataPosition - i2);
            this.parcel.setDataPosition(dataPosition);
        }
        this.currentKey = i;
        // The slot offset is recorded before the placeholder zero is written, so the later patch
        // lands on that zero.
        this.positionsByKey.put(i, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(i);
    }

    public ParcelWriter(Parcel parcel, int start, int end, String prefix, CacheMap readCache, CacheMap writeCache, CacheMap classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }
}
