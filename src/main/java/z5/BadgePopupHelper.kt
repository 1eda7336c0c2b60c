package z5

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.selrivio.SelriVioSDK
import com.selrivio.badges.model.UserBadge
import com.selrivio.inappmarket.R
import com.selrivio.inappmarket.databinding.BadgeWhatsNewBinding

/** The popup that reveals a badge the player has just unlocked. */
object BadgePopupHelper {

    /**
     * Shows [reward]'s icon growing in, its title and description, and the unlocked note, in
     * [popupView]. With [showPlayButton] the badge's play action is offered too. Closing the popup
     * calls [onClose].
     */
    fun showBadgeRewardPopup(
        activity: Activity,
        popupView: ViewGroup,
        reward: UserBadge,
        showPlayButton: Boolean,
        onClose: () -> Unit
    ) {
        val badge = reward.badge() ?: return
        val theme = SelriVioSDK.getInstance().clientCallback.sdkTheme()
        val popup = BadgeWhatsNewBinding.inflate(LayoutInflater.from(activity), popupView, false)
        popup.bgView.background = activity.resources.getDrawable(theme.badgeRevealBG)
        popup.tvBadgeTitle.typeface = theme.fontTypeface
        popup.tvBadgeDesc.typeface = theme.fontTypeface
        popup.tvUnlockedBadges.typeface = theme.fontTypeface
        popup.tvBadgeTitle.text = badge.title()
        popup.tvBadgeDesc.text = badge.description()
        popup.tvUnlockedBadges.visibility = View.VISIBLE
        popup.btnBadgeUnlocked.visibility = if (showPlayButton) View.VISIBLE else View.GONE
        popup.btnBadgeUnlocked.setOnClickListener {
            onClose()
            badge.startGameToUnlock(activity, null)
        }
        popup.ivRevealBadge.setImageResource(badge.icon())
        popup.ivRevealBadge.scaleX = 0.4f
        popup.ivRevealBadge.scaleY = 0.4f
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            popup.ivRevealBadge,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.4f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.4f, 1f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -activity.resources.getDimension(R.dimen.icon_52))
        )
        animator.startDelay = 300
        animator.duration = 1400
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
        popup.ivPopupClose.setOnClickListener { onClose() }
        popupView.removeAllViews()
        popupView.addView(popup.root)
        popupView.visibility = View.VISIBLE
    }
}
