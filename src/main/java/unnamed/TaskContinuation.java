package unnamed;

/**
 * A continuation that carries its context.
 */
public interface TaskContinuation {
    JobContext getContext();
}
