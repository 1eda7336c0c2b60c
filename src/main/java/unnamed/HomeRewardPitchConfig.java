package unnamed;

/**
 * The home screen's reward pitch settings from Remote Config; SDKRemoteConfigHelper hands out the
 * default one.
 */
public final class HomeRewardPitchConfig {
}
