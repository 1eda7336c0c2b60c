/*
 * Shares one reference between threads; reads and swaps go through an AtomicReference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A value that is read and swapped atomically.
 */
public class ValueCell {
    private final AtomicReference<Object> value;

    public ValueCell(Object initial) {
        value = new AtomicReference<>(initial);
    }

    public Object getValue() {
        return value.get();
    }

    /**
     * Compares with ==, not equals, and returns false if the value changed in between.
     */
    public boolean compareAndSet(Object expected, Object update) {
        return value.compareAndSet(expected, update);
    }
}
