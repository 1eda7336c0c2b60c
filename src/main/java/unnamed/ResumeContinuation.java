/*
 * Resumes a suspended step of its SuspendOwner and holds the values that step keeps across
 * suspensions in its public fields.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase2 {
    public CharSequence text;
    public Object result;
    public int label;
    public long delay;
    public Flow flow;
    public Object state;
    public final SuspendOwner owner;

    public ResumeContinuation(SuspendOwner consume, ContinuationBase2 continuation) {
        super(continuation);
        this.owner = consume;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, leaving the other bits of label
        // unchanged, before re-entering suspendStep with itself.
        this.label |= Integer.MIN_VALUE;
        return this.owner.suspendStep(null, 0L, null, this);
    }
}
