package unnamed;

/** Stand-in for a Compose resource handle consumer (Compose is not served here): hands each handle on. */
public final class HandleConsumer {
    public final OneArgFunction onHandle;

    public HandleConsumer(OneArgFunction onHandle) {
        this.onHandle = onHandle;
    }
}
