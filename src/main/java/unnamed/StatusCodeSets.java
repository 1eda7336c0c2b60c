/*
 * Exposes a constant set of two integer codes, 7 and 20.
 */
package unnamed;

import java.util.Set;

public abstract class StatusCodeSets {
    public static final Set<Integer> retryCodes;

    static {
        retryCodes = kotlin.collections.ArraysKt.toSet(new Integer[]{7, 20});
    }
}
