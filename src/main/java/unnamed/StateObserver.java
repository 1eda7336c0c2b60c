package unnamed;

/**
 * Told when the app's stored state changes.
 */
public interface StateObserver {
    void onStateChanged(AdInfoUtils adInfoUtils);
}
