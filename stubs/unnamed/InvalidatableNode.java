package unnamed;

/** Stand-in for a layout node with a cached layout (library internals, not served under this name). */
public final class InvalidatableNode {
    public Object cachedLayout;
    public boolean drawInvalid;
    public boolean layoutInvalid;
    public boolean semanticsInvalid;
}
