package unnamed;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's internal key serialization function (not served under this name): a key to its proto form. */
public interface KeySerializer {
    KeyInfo toKeyData(Object key) throws GeneralSecurityException;
}
