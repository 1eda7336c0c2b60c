package unnamed;

/** Stand-in for Compose text's cached styled text (Compose is not served here): the transforms to run and the current value. */
public final class StyledTextCache {
    public final TransformList transforms = new TransformList();
    public TextContent current;
}
