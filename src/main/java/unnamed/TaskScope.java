package unnamed;

/**
 * Something that runs work in a JobContext.
 */
public interface TaskScope {
    JobContext getScopeContext();
}
