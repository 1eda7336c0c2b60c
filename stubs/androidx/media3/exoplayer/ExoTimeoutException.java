package androidx.media3.exoplayer;

/** Stand-in for media3's ExoTimeoutException (media3 is not served by the build's registry): a player operation timed out. */
public final class ExoTimeoutException extends RuntimeException {
    public ExoTimeoutException(String message) {
        super(message);
    }
}
