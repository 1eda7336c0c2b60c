package unnamed;

/**
 * Continuation for the suspending call of TimedOperation.perform.
 * Stores the resumed result and re-enters perform.
 */
public final class ResultCapturingContinuation extends ContinuationBase2 {

    public final TimedOperation owner;
    public Object result;
    public long savedLong;
    public int stateFlags;

    public ResultCapturingContinuation(TimedOperation owner, ContinuationBase2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of stateFlags before re-entering perform with this continuation
        // lets perform tell a resumption from a first call.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.perform(0L, null, this);
    }
}
