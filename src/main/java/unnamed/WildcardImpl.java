/*
 * Reflection WildcardType whose bound arrays are copied on the way in and on the way out. Equality
 * accepts any WildcardType and delegates the comparison to TicTacToeUtils.typeEquals, and the hash
 * XORs the hashes of the two bound arrays.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

/**
 * A wildcard type with the given bounds.
 */
public final class WildcardImpl implements WildcardType {
    private final Type[] upperBounds;
    private final Type[] lowerBounds;

    public WildcardImpl(Type[] upperBounds, Type[] lowerBounds) {
        // Cloning here and in the getters means later writes to the caller's arrays, or to
        // returned arrays, cannot change this type's bounds.
        this.upperBounds = upperBounds.clone();
        this.lowerBounds = lowerBounds.clone();
    }

    @Override
    public Type[] getUpperBounds() {
        return upperBounds.clone();
    }

    @Override
    public Type[] getLowerBounds() {
        return lowerBounds.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WildcardType && TicTacToeUtils.typeEquals(this, (WildcardType) other);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(upperBounds) ^ Arrays.hashCode(lowerBounds);
    }
}
