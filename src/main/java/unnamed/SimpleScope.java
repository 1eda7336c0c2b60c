package unnamed;

/**
 * A scope over a given context.
 */
public final class SimpleScope implements TaskScope {
    public final JobContext context;

    public SimpleScope(JobContext context) {
        this.context = context;
    }

    @Override
    public JobContext getScopeContext() {
        return context;
    }
}
