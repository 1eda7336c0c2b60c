package unnamed;

/**
 * Where a bound task takes its work from.
 */
public interface TaskSource {
}
