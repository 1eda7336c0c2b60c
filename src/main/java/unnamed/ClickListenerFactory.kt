package unnamed

import android.view.View
import android.widget.ImageView
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType
import com.selrivio.tictactoe.view.activity.TicTacToeMultiPlayerGamePlayActivity

/**
 * The buttons of the local two-player screen: 0 leaves the game from the back popup (player one
 * quits), 4 closes the back popup, 1 plays again, 2 closes the result, 3 shows the board under the
 * result, 5 is back and 6 mutes or unmutes.
 */
class ClickListenerFactory(private val activity: TicTacToeMultiPlayerGamePlayActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> TicTacToeMultiPlayerCallback(activity, 1).call()
            4 -> activity.hidePopup()
            1 -> activity.handleMenuAction(3)
            2 -> activity.handleMenuAction(2)
            3 -> TicTacToeMultiPlayerCallback(activity, 2).call()
            5 -> TicTacToeMultiPlayerCallback(activity, 0).call()
            6 -> {
                val on = PlayStatsHelper.loadSetting(activity, SettingType.SOUND) == SettingStatus.ON
                PlayStatsHelper.saveSetting(activity, SettingType.SOUND, if (on) SettingStatus.OFF else SettingStatus.ON)
                (view as? ImageView)?.setImageResource(if (on) R.drawable.ic_sound_off else R.drawable.ic_sound_on)
            }
        }
    }
}
