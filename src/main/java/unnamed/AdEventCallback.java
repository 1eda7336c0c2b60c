package unnamed;

/** The events of a full-screen ad while it shows. */
public interface AdEventCallback {
    void onAdDisplayed();

    void onAdDismissed();
}
