package unnamed;

/** Stand-in for a media player internal: an analytics event of a kind, with its time and subject. */
public final class AnalyticsEvent {
    public final EventTime eventTime;
    public final Object subject;
    public final int kind;

    public AnalyticsEvent(EventTime eventTime, Object subject, int kind) {
        this.eventTime = eventTime;
        this.subject = subject;
        this.kind = kind;
    }
}
