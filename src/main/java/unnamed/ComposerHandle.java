package unnamed;

/**
 * The composer as passed to a composable function.
 */
public interface ComposerHandle {
}
