package unnamed;

/**
 * The ad units the app requests. AppClientCallback.admobAdUnitId maps the first six by ordinal;
 * rewarded interstitials share the interstitial retry limit.
 */
public enum AdUnitType {
    BANNER,
    INTERSTITIAL,
    GS_INTERSTITIAL,
    REWARDED,
    APP_OPEN,
    NATIVE,
    REWARDED_INTERSTITIAL
}
