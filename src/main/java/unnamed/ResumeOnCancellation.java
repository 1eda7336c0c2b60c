/*
 * Cancellation handler that offers the continuation's current state to a select target once
 * cancellation fires.
 */
package unnamed;

public final class ResumeOnCancellation extends FutureNodeHolder {
    public final AbstractFutureBase continuation;

    public final SelectionTarget result;

    public ResumeOnCancellation(AbstractFutureBase continuation, SelectionTarget result) {
        super();
        this.continuation = continuation;
        this.result = result;
    }

    @Override
    public final boolean isInvokeOnCancellation() {
        return false;
    }

    @Override
    public final void onCancel(Throwable cause) {
        Object state = this.continuation.currentState();
        // Failure states are passed on as they are; any other state is first unwrapped through
        // StateUtils.unbox.
        if (!(state instanceof FailedState)) {
            state = StateUtils.unbox(state);
        }

        this.result.trySelect(this.continuation, state);
    }
}
