/*
 * Composer calls for reading locals, change checks, remembered slots, restart groups and skipping.
 */
package unnamed;

/**
 * The composer's slot table operations used by composable functions.
 */
public interface ComposerState extends ComposerHandle {
    Object consume(LocalKey key);

    boolean changed(Object value);

    boolean changed(int value);

    /**
     * ComposableLambdas compares this to ComposerMarkers.EMPTY to find an unset slot.
     */
    Object rememberedValue();

    void updateRememberedValue(Object value);

    void startRestartGroup(int key);

    RestartScope endRestartGroup();

    boolean shouldExecute(int parametersChanged, boolean flags);

    void skipToGroupEnd();
}
