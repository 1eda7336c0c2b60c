package unnamed

import android.view.View
import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity

/**
 * The watch-ad popup's button: keeps the "don't ask again" choice (pref "hint_watch_ad_skip_popup",
 * read before the popup is shown), closes the popup and shows the rewarded ad.
 */
class RewardPopupClickListener(
    private val binding: WatchAdPopupBinding,
    private val activity: BaseGamePlayActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (binding.checkBox.isChecked) {
            activity.getSharedPreferences("pref_table", 0).edit().putBoolean("hint_watch_ad_skip_popup", true).apply()
        }
        activity.hidePopup()
        activity.getAdManager().showRewardedAd(activity)
    }
}
