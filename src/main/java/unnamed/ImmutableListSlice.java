/*
 * Shows positions offset to offset + length - 1 of another zzhd list as its own indices 0 to
 * length - 1, reading through to the backing list instead of copying.
 */
package unnamed;

import com.google.android.gms.internal.games_v2.zzfu;
import com.google.android.gms.internal.games_v2.zzhd;

public final class ImmutableListSlice extends zzhd {
    public final transient int offset;
    public final transient int length;
    public final zzhd backingList;

    public ImmutableListSlice(zzhd backingList, int offset, int length) {
        this.backingList = backingList;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        zzfu.a(index, this.length);
        // Index i maps to backing index i + offset, so with offset 2, get(0) reads
        // backingList.get(2).
        return this.backingList.get(index + this.offset);
    }

    @Override
    public final Object[] h() {
        return this.backingList.h();
    }

    @Override
    public final int k() {
        // The slice's k is the backing list's k shifted by offset, and its l is that value plus
        // length.
        return this.backingList.k() + this.offset;
    }

    @Override
    public final int l() {
        return this.backingList.k() + this.offset + this.length;
    }

    @Override
    public final zzhd subList(int start, int end) {
        zzfu.c(start, end, this.length);
        int offset = this.offset;
        // Sub-slices come straight from the backing list, so views do not nest: offset 2 with
        // subList(1, 3) gives backingList.subList(3, 5).
        return this.backingList.subList(start + offset, end + offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
