package unnamed;

import java.util.Set;

/** Stand-in for a queued write batch (library internals, not served under this name). */
public interface QueuedBatch {
    Set<Object> keys();
}
