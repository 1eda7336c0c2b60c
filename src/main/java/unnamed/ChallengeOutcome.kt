package unnamed

/** After a challenge game: whether an ad is due, and the retry and win counts carried on. */
data class ChallengeOutcome(val showAd: Boolean, val retryCount: Int, val successCount: Int)
