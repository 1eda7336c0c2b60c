package unnamed;

/**
 * The scope of a restartable group; updateBlock recomposes the group on its own.
 */
public final class RestartScope {
    public Object updateBlock;
}
