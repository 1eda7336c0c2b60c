package unnamed;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's internal key parsing function (not served under this name): a key from its proto form. */
public interface KeyParser {
    Object fromKeyData(KeySerialization serialization) throws GeneralSecurityException;
}
