package unnamed;

/** Stand-in for an internal of media3's progressive media source (media3-exoplayer is not in the build; see README): where a stream can be seeked, and its duration. */
public interface SeekIndex {
    long getDurationUs();

    boolean isSeekable();
}
