/*
 * Defines the app's badges as enum constants, each carrying its numbers, texts and a count
 * function, and implements the Badge interface from them. steps applies a constant's count
 * function to the computation data, and totalSteps gives its threshold. icon, badgeType and the
 * game mode that startGameToUnlock opens all come from the constant's category. valueOf(Int) finds
 * a constant by its id.
 */
package com.selrivio.tictactoe.model.badges

import android.app.Activity
import com.selrivio.SelriVioSDK
import com.selrivio.badges.model.Badge
import com.selrivio.badges.model.BadgeCategory
import com.selrivio.badges.model.BadgeComputationData
import com.selrivio.badges.model.BadgeType
import com.selrivio.sdk.entity.ScreenId

/**
 * The app's badges, one for each count of BadgeComputationDataImpl. A badge unlocks once its count
 * reaches total; id() is the constructor value, so reordering the constants keeps every id.
 */
enum class BadgeImpl(
    private val id: Int,
    private val category: BadgeCategoryImpl,
    private val total: Int,
    private val title: String,
    private val description: String,
    private val count: (BadgeComputationDataImpl) -> Int
) : Badge {
    /**
     * FIRST_WIN and FIRST_ONLINE_WIN have a total of 1, so they are the only constants for which
     * canShowBadgeProgress is false.
     */
    FIRST_WIN(1, BadgeCategoryImpl.PLAY_WITH_COMPUTER, 1, "First Win",
        "Win a game against the computer", { it.computerWinCount() }),
    COMPUTER_REGULAR(2, BadgeCategoryImpl.PLAY_WITH_COMPUTER, 25, "Regular",
        "Play 25 games against the computer", { it.computerPlayCount() }),
    HARD_MODE_WINNER(3, BadgeCategoryImpl.PLAY_WITH_COMPUTER, 5, "Hard Mode Winner",
        "Win 5 games in hard mode", { it.hardModeWinCount }),
    WINNING_STREAK(4, BadgeCategoryImpl.PLAY_WITH_COMPUTER, 5, "Winning Streak",
        "Win 5 games in a row against the computer", { it.consecutiveWinCount }),
    GRAND_MASTER(5, BadgeCategoryImpl.PLAY_WITH_COMPUTER, 10, "Grand Master",
        "Win 10 games against the grand master", { it.grandMasterWinCount }),
    FIRST_ONLINE_WIN(6, BadgeCategoryImpl.ONLINE, 1, "First Online Win",
        "Win a game online", { it.onlineModeWinCount }),
    ONLINE_REGULAR(7, BadgeCategoryImpl.ONLINE, 25, "Online Regular",
        "Play 25 games online", { it.onlineModePlayCount }),
    ONLINE_STREAK(8, BadgeCategoryImpl.ONLINE, 3, "Online Streak",
        "Win 3 online games in a row", { it.onlineModeConsecutiveWinCount }),
    GOOD_FRIENDS(9, BadgeCategoryImpl.LOCAL_MULTIPLAYER, 10, "Good Friends",
        "Play 10 games with a friend on this device", { it.localMultiplayerPlayCount() }),
    /**
     * In GENERAL_ACHIEVEMENTS, which startGameToUnlock matches by no branch, so this badge opens
     * the single player screen.
     */
    DEVOTED(10, BadgeCategoryImpl.GENERAL_ACHIEVEMENTS, 7, "Devoted",
        "Play on 7 days in a row", { it.consecutiveDaysWhilePlaying });

    override fun id() = id
    override fun title() = title
    override fun description() = description
    override fun icon() = category.icon()
    override fun badgeType(): BadgeType = category.badgeType()
    override fun badgeCategory(): BadgeCategory = category
    /**
     * Both id and the default order come from the constructor number, so the order runs 1 to 10 as
     * declared.
     */
    override fun defaultOrdering() = id
    override fun achievementId(): String? = null
    override fun canShowBadgeProgress() = total > 1
    /**
     * Casts the data, so data of any other BadgeComputationData type throws ClassCastException.
     */
    override fun steps(data: BadgeComputationData) = count(data as BadgeComputationDataImpl)
    override fun totalSteps() = total

    /**
     * Opens the selection screen of the badge's game mode through the app's screen intents:
     * online badges the online mode, local multiplayer ones two players, the others the computer.
     */
    override fun startGameToUnlock(activity: Activity, data: BadgeComputationData?) {
        val screen = when (category) {
            BadgeCategoryImpl.ONLINE -> ScreenId.ONLINE
            BadgeCategoryImpl.LOCAL_MULTIPLAYER -> ScreenId.MULTI_PLAYER
            else -> ScreenId.SINGLE_PLAYER
        }
        // The SDK's client callback turns the screen's numeric id into the intent to start.
        activity.startActivity(SelriVioSDK.getInstance().clientCallback.intentForScreenId(screen.id))
    }

    /**
     * valueOf(Int) sits beside the enum's own valueOf(String). It scans entries in order and
     * returns the first with a matching id, and each of the ten ids 1 to 10 is used once.
     */
    companion object {
        /** Null for an unknown id. */
        fun valueOf(id: Int): BadgeImpl? = entries.find { it.id == id }
    }
}
