package unnamed;

/** Told by the rewarded ad on screen that the user earned its reward (kind 1: the app's rewarded ad). */
public final class RewardEarnedListener {
    public final AdCallbacks callbacks;
    public final int kind;

    public RewardEarnedListener(AdCallbacks callbacks, int kind) {
        this.callbacks = callbacks;
        this.kind = kind;
    }

    public void onUserEarnedReward() {
        callbacks.rewardGranted = true;
    }
}
