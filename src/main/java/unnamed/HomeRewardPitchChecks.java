package unnamed;

/**
 * The type SDKRemoteConfigHelper reads the home reward pitch JSON as.
 */
public final class HomeRewardPitchChecks {
}
