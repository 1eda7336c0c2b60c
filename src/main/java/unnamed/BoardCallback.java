package unnamed;

/**
 * Type of a sliding-block board controller.
 */
public interface BoardCallback {
}
