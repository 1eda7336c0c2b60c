package unnamed;

/**
 * The preference helpers; failed preference access is logged under this class's name.
 */
public final class PrefUtils {
    private PrefUtils() {
    }
}
