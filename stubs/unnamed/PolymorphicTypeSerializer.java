package unnamed;

import kotlin.reflect.KClass;

/** Stand-in for kotlinx.serialization's polymorphic serializer (library internals, not served under this name): its base class. */
public final class PolymorphicTypeSerializer {
    public final KClass<?> baseClass;

    public PolymorphicTypeSerializer(KClass<?> baseClass) {
        this.baseClass = baseClass;
    }
}
