package unnamed;

/** Stand-in for a media player internal: when an analytics event happened, and in which period. */
public final class EventTime {
    public final long realtimeMs;
    public final PeriodId period;

    public EventTime(long realtimeMs, PeriodId period) {
        this.realtimeMs = realtimeMs;
        this.period = period;
    }
}
