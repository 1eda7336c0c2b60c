package unnamed;

/** Stand-in for media3's Format (not served under this name): the audio fields a spatializer check reads. */
public final class FormatWrapper {
    public final String mimeType;
    public final int channelCount;
    public final int sampleRate;

    public FormatWrapper(String mimeType, int channelCount, int sampleRate) {
        this.mimeType = mimeType;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }
}
