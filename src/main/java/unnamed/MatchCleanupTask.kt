package unnamed

import com.google.firebase.auth.FirebaseAuth
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper

/**
 * Marks this player as gone from the game [matchId] when its screen closed on an unfinished
 * match, so the opponent's screen hears that the player left ([kind] tells the caller).
 */
class MatchCleanupTask(val matchId: String, val kind: Int) : Runnable {

    override fun run() {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        SDKRemoteDatabaseHelper.gameRecord(matchId).h("left").h(uid).n(true)
    }
}
