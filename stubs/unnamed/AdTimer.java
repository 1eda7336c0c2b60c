package unnamed;

/** Stand-in for an ad SDK internal (not served): an ad's lifetime timer; it marks the ad expired. */
public final class AdTimer {
    public boolean expired;

    public void onExpired() {
        expired = true;
    }
}
