package unnamed

/**
 * Remote rules for rewarded ad preloads: triggers that never preload, and triggers that preload
 * without waiting for a sign that the user watches rewarded ads.
 */
class RewardPreloadConfig(
    val disabledTriggers: Set<RewardPreloadTrigger> = emptySet(),
    val alwaysPreloadTriggers: Set<RewardPreloadTrigger> = emptySet()
)
