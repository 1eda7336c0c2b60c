package unnamed

/** What asks AdManager to preload a rewarded ad. */
enum class RewardPreloadTrigger {
    FOREGROUND_REFRESH
}
