/*
 * Implements ParameterizedType with canonicalized owner, raw type and arguments, so it can compare
 * equal to other ParameterizedType instances that describe the same type. The constructor copies
 * and canonicalizes the arguments and checks each one is not primitive. The getter hands out a
 * copy, so the stored array never changes.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

/**
 * A parameterized type, equal to any ParameterizedType with equal owner, raw type and arguments.
 */
public final class ParamTypeImpl implements ParameterizedType {
    private final Type ownerType;
    private final Type rawType;
    private final Type[] typeArguments;

    public ParamTypeImpl(Type ownerType, Class rawType, Type[] typeArguments) {
        this.ownerType = ownerType == null ? null : TicTacToeUtils.canonicalizeType(ownerType);
        this.rawType = TicTacToeUtils.canonicalizeType(rawType);
        // Cloned first, so later changes to the caller's array cannot alter this type.
        this.typeArguments = typeArguments.clone();
        for (int i = 0; i < this.typeArguments.length; i++) {
            TicTacToeUtils.checkNotPrimitive(this.typeArguments[i]);
            this.typeArguments[i] = TicTacToeUtils.canonicalizeType(this.typeArguments[i]);
        }
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParameterizedType && TicTacToeUtils.typeEquals(this, (ParameterizedType) other);
    }

    @Override
    public int hashCode() {
        // Mixes the arguments, the raw type and the owner; a null owner adds 0 through
        // Objects.hashCode.
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ Objects.hashCode(ownerType);
    }
}
