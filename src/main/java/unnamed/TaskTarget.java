package unnamed;

/**
 * Where a bound task hands its results.
 */
public interface TaskTarget {
}
