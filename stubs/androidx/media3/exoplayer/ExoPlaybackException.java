package androidx.media3.exoplayer;

/** Stand-in for media3's ExoPlaybackException (media3 is not served by the build's registry): a playback failure with its type and error code. */
public final class ExoPlaybackException extends Exception {
    public final int type;
    public final int errorCode;

    public ExoPlaybackException(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
