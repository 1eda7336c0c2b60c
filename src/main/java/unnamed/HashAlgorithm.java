/*
 * Enumerates five SHA-family digest choices, from SHA1 through SHA512.
 */
package unnamed;

public enum HashAlgorithm {
    SHA1,
    SHA224,
    SHA256,
    SHA384,
    SHA512;
}
