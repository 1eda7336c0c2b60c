package unnamed;

/** Stand-in for a bound service's binder (library internals, not served under this name). */
public final class ServiceBinder {
    public final ServiceClient client;

    public ServiceBinder(ServiceClient client) {
        this.client = client;
    }
}
