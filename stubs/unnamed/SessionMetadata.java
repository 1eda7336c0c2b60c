package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * Stand-in for a crash reporter's user metadata (library internals renamed into the app): the
 * store that sessions are written to and the user id (marked while not yet written).
 */
public final class SessionMetadata {
    public final MetadataStore store;
    public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);

    public SessionMetadata(MetadataStore store) {
        this.store = store;
    }
}
