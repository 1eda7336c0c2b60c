package unnamed;

/** Stand-in for an internal of media3's progressive media source (media3-exoplayer is not in the build; see README): a stream that cannot be seeked, with its duration. */
public final class UnseekableIndex implements SeekIndex {
    private final long durationUs;

    public UnseekableIndex(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}
