package unnamed;

/**
 * A rewarded ad request that found no ad to show: the screen that asked (userProperty) and its
 * callback (value), told when the ad fails to show.
 */
public final class RewardedFallback {
    public final Object userProperty;
    public final Object value;

    public RewardedFallback(Object userProperty, Object value) {
        this.userProperty = userProperty;
        this.value = value;
    }
}
