/*
 * Keeps one process-wide map from parameters class to key creator, guarded by the instance lock.
 * Registering the same or an equal creator again replaces it silently; a different creator for an
 * already registered class throws GeneralSecurityException and leaves the map unchanged.
 */
package unnamed;

import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class KeyCreatorRegistry {
    public static final KeyCreatorRegistry INSTANCE = new KeyCreatorRegistry();
    public final HashMap creators = new HashMap();

    public final synchronized void registerKeyCreator(MutableKeyCreationRegistry.KeyCreator creator, Class cls) throws GeneralSecurityException {
        MutableKeyCreationRegistry.KeyCreator existing = (MutableKeyCreationRegistry.KeyCreator) this.creators.get(cls);
        if (existing != null && !existing.equals(creator)) {
            throw new GeneralSecurityException("Different key creator for parameters class already inserted");
        }
        this.creators.put(cls, creator);
    }
}
