package unnamed;

/** Stand-in for a media player internal: the id of a media period. */
public final class PeriodId {
    public final Object uid;

    public PeriodId(Object uid) {
        this.uid = uid;
    }
}
