package unnamed;

/**
 * Receives the values of a Flow.
 */
public interface FlowCollector {
}
