/*
 * Chromium network listener that forwards each finished-request report, and each executor lookup,
 * to a wrapped listener.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.RequestFinishedInfo;

public final class DelegatingRequestListener extends RequestFinishedInfo.Listener {
    public final RequestFinishedInfo.Listener delegate;

    public DelegatingRequestListener(RequestFinishedInfo.Listener delegate) {
        // The executor given to the superclass is read from the delegate here, so a null delegate
        // fails at construction.
        super(delegate.getExecutor());
        this.delegate = delegate;
    }

    @Override // org.chromium.net.RequestFinishedInfo.Listener
    public final Executor getExecutor() {
        // Asks the delegate again on each call rather than returning the executor captured by the
        // superclass.
        return delegate.getExecutor();
    }

    @Override // org.chromium.net.RequestFinishedInfo.Listener
    public final void onRequestFinished(RequestFinishedInfo requestFinishedInfo) {
        delegate.onRequestFinished(requestFinishedInfo);
    }
}
