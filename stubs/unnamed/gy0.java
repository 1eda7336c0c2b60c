package unnamed;

/**
 * Stand-in for Jetpack Compose's Composer under its shrunk name (Compose UI is not served here): the
 * composition context that the game's Compose hooks (ClientCallback) are handed.
 */
public interface gy0 {
}
