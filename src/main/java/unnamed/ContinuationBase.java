package unnamed;

/**
 * A suspending lambda of arity arguments: create makes a fresh copy for a receiver and completion,
 * and invokeSuspend runs its body.
 */
public abstract class ContinuationBase implements CoroutineContinuation {
    public final int arity;
    public final CoroutineContinuation completion;

    public ContinuationBase(int arity, CoroutineContinuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract CoroutineContinuation create(Object receiver, CoroutineContinuation completion);

    public abstract Object invokeSuspend(Object result);
}
