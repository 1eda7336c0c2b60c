package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a media player internal: collects analytics events, stamped with the period the
 * tracker is reading.
 */
public final class AnalyticsCollector {
    /** Which period the player reads. */
    public static final class PeriodTracker {
        public Object readingPeriod;
    }

    public final PeriodTracker tracker = new PeriodTracker();
    public final List<AnalyticsEvent> events = new ArrayList<>();

    public EventTime eventTimeFor(PeriodId period) {
        return new EventTime(SystemClock.elapsedRealtime(), period);
    }

    public void sendEvent(EventTime eventTime, int eventId, AnalyticsEvent event) {
        events.add(event);
    }
}
