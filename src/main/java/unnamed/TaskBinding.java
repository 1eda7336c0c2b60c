package unnamed;

/**
 * A source bound to a target, run in a context.
 */
public final class TaskBinding {
    public final TaskSource source;
    public final DefaultContext context;
    public final TaskTarget target;

    public TaskBinding(TaskSource source, DefaultContext context, TaskTarget target) {
        this.source = source;
        this.context = context;
        this.target = target;
    }
}
