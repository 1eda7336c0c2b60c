package unnamed;

/** Stand-in for the data-collection-default-changed event type of Firebase (not served under this name). */
public final class DefaultSubscriber {
    public static final DefaultSubscriber INSTANCE = new DefaultSubscriber();

    private DefaultSubscriber() {
    }
}
