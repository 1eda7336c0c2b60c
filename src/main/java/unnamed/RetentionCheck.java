package unnamed;

/**
 * Whether something is kept beyond its usual life.
 */
public interface RetentionCheck {
    boolean isRetained();
}
