/*
 * A suspend function whose work depends on kind: 0 runs the UnlockBadgesCoroutine task, 1 unlocks
 * the lifetime leaderboard badges, 2 tests a number, and any other value asks the SDK instance to
 * unlock badges.
 */
package unnamed

import com.selrivio.SelriVioSDK
import com.selrivio.badges.data.BadgesService
import com.selrivio.sdk.utils.SDKLoggingHelper

class UnlockBadgesContinuation(private val kind: Int) : suspend (Any?) -> Any? {

    override suspend fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                try {
                    UnlockBadgesCoroutine.runTask()
                } catch (e: Exception) {
                    // Exceptions are logged, not rethrown, and finally clears isRunning whether or
                    // not runTask throws.
                    SDKLoggingHelper.logException(UnlockBadgesCoroutine::class.java.simpleName, e)
                } finally {
                    UnlockBadgesCoroutine.isRunning = false
                }
                Unit
            }
            1 -> {
                BadgesService.unlockLifetimeLeaderboardBadges()
                Unit
            }
            // Tells whether the given count is positive
            2 -> (arg as Number).toInt() > 0
            else -> {
                SelriVioSDK.getInstance().unlockBadges()
                Unit
            }
        }
    }
}
