/*
 * Models a generic array type by its component alone: the component is canonicalized once,
 * equality defers to TicTacToeUtils.typeEquals against any GenericArrayType, and the hash and name
 * derive from the component.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * A generic array type, equal to any GenericArrayType with an equal component type.
 */
public final class ArrayTypeImpl implements GenericArrayType {
    private final Type componentType;

    public ArrayTypeImpl(Type componentType) {
        // Canonicalizing at construction means equals, hashCode and toString all work on the same
        // normalized component.
        this.componentType = TicTacToeUtils.canonicalizeType(componentType);
    }

    @Override
    public Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GenericArrayType && TicTacToeUtils.typeEquals(this, (GenericArrayType) other);
    }

    @Override
    public int hashCode() {
        return componentType.hashCode();
    }

    @Override
    public String toString() {
        return TicTacToeUtils.typeName(componentType) + "[]";
    }
}
