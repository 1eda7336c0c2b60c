/*
 * Continuation that lets the process method of BatchProcessor resume after a suspension. On
 * resumption it stores the incoming result, flags label, and calls process again with itself as
 * the continuation. The other fields are left for process to read and write across suspensions.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class ResumableContinuation extends SuspendContinuation {
    public Serializable savedState;
    public Iterator savedIterator;
    public Object result;
    public int label;
    public final BatchProcessor owner;

    public ResumableContinuation(BatchProcessor owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, null, this);
    }
}
