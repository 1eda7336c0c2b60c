package unnamed;

/**
 * The target that {@link MultiTypeHandler} makes for kind 9, built with all its defaults; no case
 * reads a member of it.
 */
public class DefaultHolder {

    /** defaultsMask: which constructor arguments took their defaults (all of them here). */
    public DefaultHolder(int defaultsMask) {
    }
}
