package unnamed;

/** Stand-in for Coil's request context (Coil is not served here): the size to load at and the loader options. */
public final class LoadContext {
    public final ImageSize size;
    public final LoaderConfig config;

    public LoadContext(ImageSize size, LoaderConfig config) {
        this.size = size;
        this.config = config;
    }
}
