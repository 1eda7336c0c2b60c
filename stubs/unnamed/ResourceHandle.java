package unnamed;

/** Stand-in for a Compose resource handle (Compose is not served here). */
public final class ResourceHandle {
}
