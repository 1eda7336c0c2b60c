package unnamed;

/**
 * Returned for a handler attached to a job.
 */
public interface CompletionHandle {
}
