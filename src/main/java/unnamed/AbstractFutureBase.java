package unnamed;

/**
 * A job that attaches completion handlers itself.
 */
public abstract class AbstractFutureBase implements TaskJob {
    public abstract CompletionHandle attachHandler(boolean onCancelling, CompletionCallback handler);
}
