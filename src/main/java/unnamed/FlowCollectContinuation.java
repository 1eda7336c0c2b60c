/*
 * Continuation for a suspended flow collection: it stores the resumed value and re-enters collect
 * on the stored flow, passing itself.
 */
package unnamed;

public final class FlowCollectContinuation extends ContinuationBase2 {
    public Object result;
    public int label;
    public FlowSink collector;
    public final FlowSource flow;

    public FlowCollectContinuation(FlowSource flow, ContinuationRef completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering collect, leaving the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
