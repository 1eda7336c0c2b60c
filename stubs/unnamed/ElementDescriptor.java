package unnamed;

/** Stand-in for a serial element descriptor (library internals, not served under this name). */
public final class ElementDescriptor {
    public final String name;
    public final Object kind;

    public ElementDescriptor(String name, Object kind) {
        this.name = name;
        this.kind = kind;
    }
}
