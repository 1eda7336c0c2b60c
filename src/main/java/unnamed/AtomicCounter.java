/*
 * An AtomicInteger whose single constructor takes its starting value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread-safe count.
 */
public class AtomicCounter extends AtomicInteger {
    public AtomicCounter(int initialValue) {
        super(initialValue);
    }
}
