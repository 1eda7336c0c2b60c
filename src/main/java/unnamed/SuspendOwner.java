package unnamed;

/**
 * Owner of a suspending step that is re-entered with its continuation.
 */
public interface SuspendOwner {
    Object suspendStep(CharSequence text, long delay, Flow flow, ContinuationBase2 continuation);
}
