// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): the set of field paths a write touches.
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class FieldMaskSet {

    public final Set<Object> mask;

    public FieldMaskSet(Set<Object> mask) {
        this.mask = Collections.unmodifiableSet(mask);
    }
}
