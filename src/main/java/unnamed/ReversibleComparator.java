/*
 * Abstract Comparator whose reverse() wraps this instance in a new ReverseOrderComparator; both
 * constructors do nothing.
 */
package unnamed;

import java.util.Comparator;

public abstract class ReversibleComparator implements Comparator {
    public ReversibleComparator() {
    }

    public ReversibleComparator reverse() {
        return new ReverseOrderComparator(this);
    }

    public ReversibleComparator(int i) {
    }
}
