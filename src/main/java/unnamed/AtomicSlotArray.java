package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Atomic array that grows when an element is stored past its current end.
 */
public final class AtomicSlotArray {

    private volatile AtomicReferenceArray<Object> array;

    public AtomicSlotArray(final int length) {
        this.array = new AtomicReferenceArray<>(length);
    }

    public final int size() {
        return array.length();
    }

    public final Object get(final int index) {
        final AtomicReferenceArray<Object> arrRef = array; /* atomic read */
        // An index at or past the end reads as null rather than throwing.
        if (index >= arrRef.length()) {
            return null;
        }

        return arrRef.get(index);
    }

    /**
     * Growth takes the larger of twice the length and index + 1. With length 4, index 5 gives 8
     * and index 20 gives 21. With length 0 the result is always index + 1.
     */
    public final void put(final int index, final SlotEntry obj) {
        final AtomicReferenceArray<Object> arrRef = array; /* atomic read */
        final int length = arrRef.length();

        if (index < length) {
            arrRef.set(index, obj);
            return; /* fast path, no resize needed */
        }

        /* grow to at least twice the current length */
        final AtomicReferenceArray<Object> arrRefNew = new AtomicReferenceArray<>(
                index + 1 < length * 2 ? length * 2 : index + 1
        );

        /* copy all elements over */
        for (int i = 0; i < length; ++i) {
            final Object element = arrRef.get(i);
            arrRefNew.set(i, element);
        }

        /* set new element */
        arrRefNew.set(index, obj);

        array = arrRefNew;
    }

}
