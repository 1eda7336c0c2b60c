/*
 * Declares a single lookup that resolves a token name to a Token.
 */
package unnamed;

public interface TokenResolver {
    public abstract Token resolve(String tokenName);
}
