package unnamed;

import kotlin.reflect.KClass;

/** Stand-in for a descriptor tied to the class it describes (library internals, not served under this name). */
public final class ContextualDescriptor {
    public final ElementDescriptor original;
    public final KClass<?> context;

    public ContextualDescriptor(ElementDescriptor original, KClass<?> context) {
        this.original = original;
        this.context = context;
    }
}
