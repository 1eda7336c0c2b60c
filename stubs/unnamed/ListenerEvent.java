package unnamed;

/** Stand-in for media3's ListenerSet.Event (media3 is not served by the build's registry): an event told to one listener. */
public interface ListenerEvent {
    void invoke(Object listener);
}
