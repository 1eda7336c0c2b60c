package unnamed;

/**
 * A handler run when a job completes, with the cause or null.
 */
public interface CompletionCallback {
    boolean isOnCancelling();

    void invoke(Throwable cause);
}
