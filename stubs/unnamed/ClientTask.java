package unnamed;

/** Stand-in for a service client's queued task (library internals, not served under this name): kind 2 is a reconnect, which the in-process client has no need of. */
public final class ClientTask implements Runnable {
    public final ServiceClient client;
    public final int kind;

    public ClientTask(ServiceClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
