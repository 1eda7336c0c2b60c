package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Stand-in for an event transport's scheduler (library internals renamed into the app): the
 * registered backends by name, the guard that runs store steps one at a time, and the store of
 * scheduled events (destination and event pairs); nothing is uploaded.
 */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("EventScheduler");

    public final Map<String, EventBackend> backendRegistry = new HashMap<>();
    public final Guard guard = task -> {
        synchronized (EventScheduler.this) {
            task.run();
        }
    };
    public final List<Object[]> stored = new ArrayList<>();

    /** Runs a store step under the scheduler's lock. */
    public interface Guard {
        void runGuarded(Runnable task);
    }
}
