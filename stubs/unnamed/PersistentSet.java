package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for an internal of the Firestore SDK's local store (firebase-firestore is not served; see README): an immutable set; insert and remove return a new set and leave this one as it is. */
public final class PersistentSet implements Iterable<Object> {
    private final Set<Object> items;

    public PersistentSet() {
        this(Collections.emptySet());
    }

    private PersistentSet(Set<Object> items) {
        this.items = items;
    }

    public PersistentSet insert(Object item) {
        Set<Object> copy = new LinkedHashSet<>(items);
        copy.add(item);
        return new PersistentSet(Collections.unmodifiableSet(copy));
    }

    public PersistentSet remove(Object item) {
        Set<Object> copy = new LinkedHashSet<>(items);
        copy.remove(item);
        return new PersistentSet(Collections.unmodifiableSet(copy));
    }

    @Override
    public Iterator<Object> iterator() {
        return new WrappingIterator(items.iterator());
    }
}
