/*
 * Runnable with two jobs picked by kind. Kind 0 reports a connect timeout to the session callback.
 * Any other kind writes a keep-alive to the session and then asks the owner to schedule the next
 * one.
 */
package unnamed;

public final class ConnectTimeoutTask implements Runnable {
    public final int kind;
    public final ConnectionClient owner;

    public ConnectTimeoutTask(ConnectionClient owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ConnectionLogger connectTimeout = this.owner.logger;
                // Fires only if the owner is neither connected nor closed, so a timer that runs
                // after success or shutdown does nothing.
                if (!this.owner.connected) {
                    if (!this.owner.closed) {
                        if (connectTimeout.isDebugEnabled()) {
                            connectTimeout.logError(null, "timed out on connect");
                        }
                        ((ConnectCallback) this.owner.session.callback).onTimeout();
                        return;
                    }
                    return;
                }
                return;
            default:
                // The keep-alive cycle ends once session is null, because then no next write is
                // scheduled.
                if (this.owner.session != null) {
                    this.owner.session.write("0");
                    this.owner.scheduleKeepAlive();
                    return;
                }
                return;
        }
    }
}
