/*
 * Produces a cipher object for a string name, passing on algorithm and padding lookup failures.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface CipherFactory {
    public abstract Object createCipher(String str) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
