package unnamed;

/**
 * A step of suspended work that resumes with invokeSuspend and reports to its completion.
 */
public abstract class ContinuationBase2 {
    public final ContinuationBase2 completion;

    public ContinuationBase2(ContinuationBase2 completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
