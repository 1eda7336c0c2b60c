package unnamed;

/** Stand-in for a UI toolkit internal (not served): a panel that redraws when invalidated. */
public final class PanelController {
    public boolean invalid;

    public void invalidate(boolean now) {
        invalid = true;
    }
}
