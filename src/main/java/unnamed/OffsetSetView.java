/*
 * Presents one slice of a sorted table's entries as a Set: index -1 covers entries from 0 to
 * offsets[0], and index n covers offsets[n] to offsets[n+1]. With offsets {3, 5, 9}, index -1 has
 * size 3 and index 0 has size 2.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzabe;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class OffsetSetView extends AbstractSet {
    public final SortedTable table;
    public final int index;

    public OffsetSetView(SortedTable table, int index) {
        super();
        this.table = table;
        this.index = index;
    }

    public final int getStart() {
        int i = this.index;
        if (i == -1) {
            return 0;
        }
        return this.table.offsets[i];
    }

    public final int getEnd() {
        return this.table.offsets[this.index + 1];
    }

    @Override
    public final boolean contains(Object obj) {
        int start = getStart();
        int end = getEnd();
        // contains binary-searches the slice, so its entries must be sorted by the comparator
        // chosen here for the same index.
        EntryComparator comparator = this.index == -1 ? SortedTable.COMPARATOR : zzabe.b;
        return Arrays.binarySearch(this.table.entries, start, end, obj, comparator) >= 0;
    }

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this, 2);
    }

    @Override
    public final int size() {
        return getEnd() - getStart();
    }
}
