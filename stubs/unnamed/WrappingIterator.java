package unnamed;

import java.util.Iterator;

/** Stand-in for an internal of the Firestore SDK's local store (firebase-firestore is not served; see README): the iterator of a PersistentSet, over the set's own iterator. */
public final class WrappingIterator implements Iterator<Object> {
    public final Object delegate;

    public WrappingIterator(Iterator<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return ((Iterator<?>) delegate).hasNext();
    }

    @Override
    public Object next() {
        return ((Iterator<?>) delegate).next();
    }
}
