/*
 * Forwards every operation to the instance returned by delegate(), which is called afresh on each
 * method call, so a subclass may switch delegates at any time. Accessors and flush are final,
 * while newStream and dispatch stay overridable so subclasses can intercept them before
 * forwarding.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public abstract class ForwardingService extends HelperBase {
    public abstract HelperBase delegate();

    @Override
    public final ComparatorUtils getChannelCredentials() {
        return delegate().getChannelCredentials();
    }

    @Override
    public final ScheduledExecutorService getScheduledExecutor() {
        return delegate().getScheduledExecutor();
    }

    @Override
    public final ErrorHandler getClock() {
        return delegate().getClock();
    }

    @Override
    public final void flush() {
        delegate().flush();
    }

    @Override
    public MathUtils newStream(StreamArgs args) {
        return delegate().newStream(args);
    }

    @Override
    public void dispatch(StatusValue status, DispatchTarget dispatchTarget) {
        delegate().dispatch(status, dispatchTarget);
    }

    @Override
    public final String toString() {
        // The text is this object's type name with the delegate added as a field named delegate.
        RequestRunner stringHelper = SudokuDatabase.typeNameOf(this);
        stringHelper.addField(delegate(), "delegate");
        return stringHelper.toString();
    }
}
