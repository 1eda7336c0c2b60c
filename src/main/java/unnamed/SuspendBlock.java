package unnamed;

/**
 * A block of work that may suspend; invokeSuspend runs it with the result of the last resume.
 */
public abstract class SuspendBlock {
    public abstract Object invokeSuspend(Object result);
}
