package unnamed;

/** Stand-in for an internal of media3's progressive media source (media3-exoplayer is not in the build; see README): the period that reads one progressive stream; it is prepared once its seek index is known. */
public final class ProgressiveSource {
    public SeekIndex seekIndex;
    public Object metadataHeaders;
    public long durationUs = -9223372036854775807L;
    public boolean hasKnownLength;
    public boolean isLive;
    public int dataType = 1;
    public boolean prepared;
    public Listener listener;

    /** Prepared once the seek index has arrived. */
    public void maybeFinishPrepare() {
        if (prepared || seekIndex == null) {
            return;
        }
        prepared = true;
        if (listener != null) {
            listener.onSourceInfoRefreshed(durationUs, seekIndex.isSeekable(), isLive);
        }
    }

    /** Told the duration, seekability and liveness of the stream. */
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean seekable, boolean live);
    }
}
