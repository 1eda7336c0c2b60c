package unnamed;

/**
 * The key of a composition local.
 */
public final class LocalKey {
}
