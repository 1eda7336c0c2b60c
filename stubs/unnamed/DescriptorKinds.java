package unnamed;

/** Stand-in for kotlinx.serialization's descriptor kinds (library internals, not served under this name). */
public final class DescriptorKinds {
    public static final Object openKind = "OPEN";

    private DescriptorKinds() {
    }
}
