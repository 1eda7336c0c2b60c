package unnamed;

/** Stand-in for the scope a Compose text transform runs in (Compose is not served here): the value being transformed. */
public final class TransformScope {
    public TextContent value;

    public TransformScope(TextContent value) {
        this.value = value;
    }
}
