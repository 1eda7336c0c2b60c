package unnamed;

/** Stand-in for a media player internal (not served): a renderer's state, with its reset request. */
public final class RenderState {
    public boolean resetRequested;
}
