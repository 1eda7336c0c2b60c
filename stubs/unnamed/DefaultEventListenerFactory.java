package unnamed;

/** Stand-in for OkHttp 2's default event listener factory, whose listeners ignore every event (not served under this name). */
public final class DefaultEventListenerFactory {
    public static final DefaultEventListenerFactory INSTANCE = new DefaultEventListenerFactory();

    private DefaultEventListenerFactory() {
    }
}
