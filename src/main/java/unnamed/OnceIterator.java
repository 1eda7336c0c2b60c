/*
 * Yields the stored value once and then reports no more elements. value starts as null, which is
 * not EMPTY, so a new iterator counts as holding one pending element.
 */
package unnamed;

public final class OnceIterator extends BufferedIterator {

    public static final Object EMPTY = new Object();
    public Object value;

    public OnceIterator(int size) {
        super(size);
    }

    @Override
    public boolean hasNext() {
        return value != EMPTY;
    }

    @Override
    public Object next() {
        Object result = value;
        if (result == EMPTY) {
            EmptyChecks.fail();
            return null;
        }
        value = EMPTY;
        return result;
    }
}
