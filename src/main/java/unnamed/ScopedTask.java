package unnamed;

/**
 * A scope that runs a block for a continuation, in the continuation's context.
 */
public final class ScopedTask implements TaskScope {
    public final TaskContinuation continuation;
    public final JobContext context;

    public ScopedTask(TaskContinuation continuation, JobContext context) {
        this.continuation = continuation;
        this.context = context;
    }

    @Override
    public JobContext getScopeContext() {
        return context;
    }
}
