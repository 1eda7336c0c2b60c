package unnamed;

/** Counts the ad loads that failed for want of a network, in AdManager's shared retry count. */
public final class MonitorLock {
    private MonitorLock() {
    }

    public static void onNetworkError() {
        AdManager.retryCount++;
    }
}
