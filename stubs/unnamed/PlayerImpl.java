package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a media player internal: the player's last reported value, its listeners and analytics. */
public final class PlayerImpl {
    /** The player's listeners: each sent event hands the value to its callback. */
    public final class Listeners {
        public final List<Integer> sent = new ArrayList<>();

        public void sendEvent(int eventId, Notifier notifier) {
            sent.add(eventId);
            notifier.callback.onChanged(lastValue);
        }
    }

    public Object lastValue;
    public final Listeners listeners = new Listeners();
    public final AnalyticsCollector analytics = new AnalyticsCollector();
}
