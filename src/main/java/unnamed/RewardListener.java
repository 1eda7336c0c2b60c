package unnamed;

/** The events of a rewarded ad: shown, closed, failed to show, and the revenue it paid. */
public interface RewardListener extends AdEventCallback {
    /** The ad could not be shown. */
    void onAdRewarded(AdShowError error);

    void onRevenuePaid(RevenueInfo revenueInfo);
}
