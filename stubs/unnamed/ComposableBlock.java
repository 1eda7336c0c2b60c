package unnamed;

/**
 * Stand-in for Jetpack Compose runtime's composable lambda holder (its key, the block and whether it
 * is tracked). Compose UI is not served for the pinned androidx versions, so nothing composes it.
 */
public final class ComposableBlock {
    public final int key;
    public final Object block;
    public final boolean tracked;

    public ComposableBlock(int key, Object block, boolean tracked) {
        this.key = key;
        this.block = block;
        this.tracked = tracked;
    }
}
