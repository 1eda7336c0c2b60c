package unnamed;

import java.util.Set;

/** Stand-in for Firestore's remote document store (obfuscated library internals, not served). */
public interface kd5 {
    Object lookupAll(Set<Object> keys);
}
