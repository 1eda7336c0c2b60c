package unnamed;

/** Stand-in for Coil's image load job of a session (Coil is not served here): the session, the loader options and the request context. */
public final class LoadJob {
    public final ImageLoadSession session;
    public final LoaderConfig config;
    public final LoadContext context;

    public LoadJob(ImageLoadSession session, LoaderConfig config, LoadContext context) {
        this.session = session;
        this.config = config;
        this.context = context;
    }
}
