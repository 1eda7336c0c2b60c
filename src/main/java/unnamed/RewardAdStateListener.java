package unnamed;

/** Told when a rewarded ad becomes available or stops being available. */
public interface RewardAdStateListener {
    void rewardAdStateChanged(boolean isLoaded);
}
