package com.selrivio.inappmarket.ui.screen.quickmatch

import com.selrivio.sdk.entity.MatchRoom
import com.selrivio.sdk.entity.PlayerInfo

/** What the quick match screen shows: loading, no signed-in player, the waiting room, or why it failed. */
sealed class QuickMatchViewState {

    object Loading : QuickMatchViewState()

    object UserMissing : QuickMatchViewState()

    /**
     * The waiting room: this player, the opponent's label and status, the opponent's avatar once
     * known, and the room once matched.
     */
    data class Connecting(
        val userInfo: PlayerInfo,
        val myName: String?,
        val opponentLabel: OpponentLabel,
        val opponentStatus: OpponentStatus,
        val matchedAvatarUrl: String?,
        val matchedRoom: MatchRoom? = null,
    ) : QuickMatchViewState()

    data class Failed(val cause: FailCause) : QuickMatchViewState()
}

/** Who the opponent's card names: anyone yet, or the player found. */
sealed class OpponentLabel {
    object AutoPick : OpponentLabel()

    data class PlayerName(val name: String?) : OpponentLabel()
}

enum class OpponentStatus {
    Waiting,
    Searching,
    Connecting,
}

/** Why quick match ended without a match. */
enum class FailCause {
    ServerTimeFailed,
    JoinerError,
    CreatorError,
    NoPlayers,
}
