package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a crash reporter's per-session metadata store (library internals renamed into the
 * app): the user id, custom keys and rollouts of each session, kept in process.
 */
public final class MetadataStore {
    public final Map<String, String> userIds = new HashMap<>();
    public final Map<String, Map<String, String>> keys = new HashMap<>();
    public final Map<String, Map<String, String>> internalKeys = new HashMap<>();
    public final Map<String, List> rollouts = new HashMap<>();

    public void writeUserId(String sessionId, String userId) {
        userIds.put(sessionId, userId);
    }

    public void writeKeys(String sessionId, Map<String, String> values, boolean internal) {
        (internal ? internalKeys : keys).put(sessionId, new HashMap<>(values));
    }

    public void writeRollouts(String sessionId, List values) {
        rollouts.put(sessionId, values);
    }
}
