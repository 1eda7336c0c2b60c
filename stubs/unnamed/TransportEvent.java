package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an event of an event transport (library internals renamed into the app): its name
 * and the metadata a backend adds to it.
 */
public final class TransportEvent {
    public final String name;
    public final Map<String, String> metadata;

    public TransportEvent(String name, Map<String, String> metadata) {
        this.name = name;
        this.metadata = new HashMap<>(metadata);
    }
}
