package z5

import android.app.Activity
import android.view.ViewGroup
import com.selrivio.badges.model.UserBadge
import com.selrivio.badges.view.BadgeListActivity

/** The popup that reveals a badge the player has just unlocked. */
object BadgePopupHelper {

    /**
     * Reveals [reward] in the badge list's own badge popup ([popupView]), which shows an unlocked
     * badge with its unlocked note and no play button ([showPlayButton] is false for a reward); its
     * close button hides the popup, as [onClose] does.
     */
    fun showBadgeRewardPopup(
        activity: Activity,
        popupView: ViewGroup,
        reward: UserBadge,
        showPlayButton: Boolean,
        onClose: () -> Unit
    ) {
        if (reward.badge() == null) return
        (activity as BadgeListActivity).showBadgePopup(reward)
    }
}
