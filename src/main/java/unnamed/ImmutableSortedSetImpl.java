/*
 * Implements an immutable navigable sorted set over an ImmutableList kept in comparator order.
 * Lookups such as contains, floor, ceiling, lower and higher binary-search that list with the
 * set's comparator. For floor, ceiling, lower and higher, headIndex and tailIndex turn the search
 * result into a position. Sub-ranges reuse the list's subList, or return this or a shared empty
 * set. When both sides share a comparator, containsAll and equals walk the two sequences in step.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class ImmutableSortedSetImpl extends ImmutableSortedSetBase {
    /**
     * Must stay sorted by the comparator, because every lookup here relies on
     * Collections.binarySearch, whose result is undefined on an unsorted list.
     */
    public final transient ImmutableList elements;
    public static final ImmutableSortedSetImpl NATURAL_EMPTY;

    static {
        // Reading this field makes sure ImmutableList is initialized first
        Builders builders = ImmutableList.BUILDERS;
        NATURAL_EMPTY = new ImmutableSortedSetImpl(EmptyListHolder.EMPTY, NaturalOrder.INSTANCE);
    }

    /**
     * Returns how many elements sort before element, also counting an equal one when inclusive.
     * With elements [10, 20, 30], element 20 gives 2 inclusive and 1 exclusive. Element 25 is not
     * found, so binarySearch returns -3 and ~(-3) gives the insertion point 2.
     */
    public final int headIndex(Object element, boolean inclusive) {
        element.getClass();
        int binarySearch = Collections.binarySearch(this.elements, element, this.comparator);
        if (binarySearch >= 0) {
            return inclusive ? binarySearch + 1 : binarySearch;
        }
        return ~binarySearch;
    }

    /**
     * Returns the position of the first element at or after element when inclusive, or strictly
     * after it otherwise. With [10, 20, 30], element 20 gives 1 inclusive and 2 exclusive, and 25
     * gives insertion point 2 either way.
     */
    public final int tailIndex(Object element, boolean inclusive) {
        element.getClass();
        int binarySearch = Collections.binarySearch(this.elements, element, this.comparator);
        if (binarySearch < 0) {
            return ~binarySearch;
        }
        if (inclusive) {
            return binarySearch;
        }
        return binarySearch + 1;
    }

    public final ImmutableSortedSetImpl getSubSet(int fromIndex, int toIndex) {
        // The full range returns this set itself. An empty or inverted range gets the shared empty
        // set for the comparator.
        if (fromIndex == 0 && toIndex == this.elements.size()) {
            return this;
        }
        Comparator comparator = this.comparator;
        return fromIndex < toIndex ? new ImmutableSortedSetImpl(this.elements.subList(fromIndex, toIndex), comparator) : ImmutableSortedSetBase.emptySet(comparator);
    }

    public ImmutableSortedSetImpl(ImmutableList immutableList, Comparator comparator) {
        super(comparator);
        this.elements = immutableList;
    }

    @Override
    public final ImmutableList elementList() {
        return this.elements;
    }

    @Override
    public final int copyIntoArray(Object[] array, int offset) {
        return this.elements.copyIntoArray(array, offset);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        if (collection instanceof CollectionView) {
            collection = ((CollectionView) collection).elementSet();
        }
        // The merge walk below needs both sides in the same order. It runs only when
        // hasSameComparator holds and the other side has at least two elements; otherwise the base
        // class decides.
        if (ImmutableSortedCollectionHelpersKt.hasSameComparator(this.comparator, collection) && collection.size() > 1) {
            BufferedIterator elementIterator = elementIterator();
            Iterator it = collection.iterator();
            ElementCursor elementCursor = (ElementCursor) elementIterator;
            if (elementCursor.hasNext()) {
                Object next = it.next();
                Object current = elementCursor.next();
                // Merges two sorted sequences. This cursor advances while its element is smaller,
                // and on equality the other side moves on. If the other element is smaller than
                // the current one, it cannot be in this set. With this [1, 3, 5] and other [3, 5],
                // 1 is skipped, 3 and 5 match, and the other side runs out, giving true.
                while (true) {
                    try {
                        int compare = this.comparator.compare(current, next);
                        if (compare < 0) {
                            if (elementCursor.hasNext()) {
                                current = elementCursor.next();
                            } else {
                                return false;
                            }
                        } else if (compare == 0) {
                            if (!it.hasNext()) {
                                return true;
                            }
                            next = it.next();
                        } else if (compare > 0) {
                            return false;
                        }
                    } catch (ClassCastException | NullPointerException e) {
                        // Elements the comparator cannot handle count as not contained instead of
                        // propagating the exception.
                        return false;
                    }
                }
            }
            return false;
        }
        return super.containsAll((Collection<?>) collection);
    }

    @Override
    public final Object ceiling(Object element) {
        // A result equal to the list size means no element is at or above element, so null is
        // returned.
        int index = tailIndex(element, true);
        ImmutableList immutableList = this.elements;
        if (index == immutableList.size()) {
            return null;
        }
        return immutableList.get(index);
    }

    @Override
    public final boolean contains(Object element) {
        // A null element, or one the comparator rejects, counts as absent instead of throwing.
        if (element != null) {
            try {
                if (Collections.binarySearch(this.elements, element, this.comparator) >= 0) {
                    return true;
                }
            } catch (ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final Iterator descendingIterator() {
        return this.elements.reverse().listIterator(0);
    }

    @Override
    public final Object first() {
        if (!isEmpty()) {
            return this.elements.get(0);
        }
        EmptyChecks.noSuchElement();
        return null;
    }

    @Override
    public final Object floor(Object element) {
        // headIndex inclusive counts the elements at or below element, so the greatest of them
        // sits one place lower. A count of 0 gives -1 and so null. With [10, 20, 30] and 25, the
        // count is 2 and floor returns 20.
        int index = headIndex(element, true) - 1;
        if (index == -1) {
            return null;
        }
        return this.elements.get(index);
    }

    @Override
    public final Object[] internalArray() {
        return this.elements.internalArray();
    }

    @Override
    public final Object higher(Object element) {
        // Exclusive tailIndex skips an equal element, so higher(20) on [10, 20, 30] returns 30 and
        // higher(30) returns null.
        int index = tailIndex(element, false);
        ImmutableList immutableList = this.elements;
        if (index == immutableList.size()) {
            return null;
        }
        return immutableList.get(index);
    }

    @Override
    public final int internalArrayStart() {
        return this.elements.internalArrayStart();
    }

    @Override
    public final int internalArrayEnd() {
        return this.elements.internalArrayEnd();
    }

    @Override
    public final Object last() {
        if (!isEmpty()) {
            ImmutableList immutableList = this.elements;
            return immutableList.get(immutableList.size() - 1);
        }
        EmptyChecks.noSuchElement();
        return null;
    }

    @Override
    public final Object lower(Object element) {
        // Exclusive headIndex leaves out an equal element, so lower(20) returns 10 and lower(10)
        // returns null.
        int index = headIndex(element, false) - 1;
        if (index == -1) {
            return null;
        }
        return this.elements.get(index);
    }

    @Override
    public final boolean isPartialView() {
        return this.elements.isPartialView();
    }

    @Override
    public final BufferedIterator elementIterator() {
        return this.elements.listIterator(0);
    }

    @Override
    public final int size() {
        return this.elements.size();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof Set) {
            Set<?> set = (Set) other;
            if (this.elements.size() == set.size()) {
                if (isEmpty()) {
                    return true;
                }
                // With different comparators the two sets cannot be compared position by position,
                // so membership decides instead.
                if (!ImmutableSortedCollectionHelpersKt.hasSameComparator(this.comparator, set)) {
                    return containsAll(set);
                }
                Iterator<?> it = set.iterator();
                try {
                    BufferedIterator elementIterator = elementIterator();
                    // Sets of equal size sharing a comparator list equal elements in the same
                    // order, so one lockstep pass is enough. A null or unequal element, or a
                    // comparator exception, means the sets are not equal.
                    while (true) {
                        ElementCursor elementCursor = (ElementCursor) elementIterator;
                        if (!elementCursor.hasNext()) {
                            return true;
                        }
                        Object next = elementCursor.next();
                        Object otherNext = it.next();
                        if (otherNext == null || this.comparator.compare(next, otherNext) != 0) {
                            return false;
                        }
                    }
                } catch (ClassCastException | NoSuchElementException e) {
                    return false;
                }
            }
        }
        return false;
    }
}
