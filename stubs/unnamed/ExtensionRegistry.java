package unnamed;

/** Stand-in for Tink's shaded protobuf ExtensionRegistryLite (not served under this name); the keys have no extensions. */
public final class ExtensionRegistry {
    private static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    private ExtensionRegistry() {
    }

    public static ExtensionRegistry getEmptyRegistry() {
        return EMPTY;
    }
}
