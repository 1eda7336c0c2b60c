package unnamed;

/** Stand-in for an ad SDK internal (not served): a full-screen ad that can be dismissed. */
public final class InterstitialController {
    public boolean showing;

    public void dismiss(boolean byUser, boolean notify) {
        showing = false;
    }
}
