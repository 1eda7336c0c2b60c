/*
 * A random-access List that can produce another such list from a size.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ReadOnlyIntList extends List, RandomAccess {
    ReadOnlyIntList copyFrom(int size);
}
