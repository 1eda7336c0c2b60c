package unnamed;

/**
 * Interface representing a flow of values.
 * Implementations should provide the mechanism to collect values.
 *
 */
public interface Flow {

    /**
     * Takes a continuation, so from Java this works as a suspending call.
     */
    Object collect(FlowCollector collector, Continuation continuation);
}
