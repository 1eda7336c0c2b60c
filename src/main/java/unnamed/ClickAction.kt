package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.data.entity.IAMProduct
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.inappmarket.data.entity.IAMStoreViewCallback
import com.selrivio.inappmarket.gameplay.RealIamGameplayApi
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.Player
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType
import com.selrivio.tictactoe.view.activity.TicTacToeComputerGamePlayActivity

/**
 * A button of a game screen. On the screen against the computer: 0 leaves the game from the back popup,
 * 1 closes the back popup, 2 mutes or unmutes, 3 takes back the player's last move and the
 * computer's reply (priced in gems; on a short balance the store is offered), 4 shows the board theme of the game.
 */
class ClickAction(private val screen: Any, private val kind: Int) : View.OnClickListener {
    private val activity get() = screen as TicTacToeComputerGamePlayActivity

    override fun onClick(view: View) {
        if (screen !is TicTacToeComputerGamePlayActivity) return
        when (kind) {
            0 -> {
                activity.onResultChanged(ResultState.LEFT)
                activity.handleAction(2)
            }
            1 -> activity.hidePopup()
            2 -> {
                val on = PlayStatsHelper.loadSetting(activity, SettingType.SOUND) == SettingStatus.ON
                PlayStatsHelper.saveSetting(activity, SettingType.SOUND, if (on) SettingStatus.OFF else SettingStatus.ON)
                (view as? ImageView)?.setImageResource(if (on) R.drawable.ic_sound_off else R.drawable.ic_sound_on)
            }
            3 -> undo()
            4 -> activity.startActivity(android.content.Intent(activity,
                com.selrivio.tictactoe.view.activity.TicTacToeDifficultySelectionActivity::class.java).putExtra("request_code", 104))
        }
    }

    private fun undo() {
        val controller = activity.gameController ?: return
        if (activity.isBusy || controller.turnPlayer != Player.PLAYER_ONE || controller.moves.size < 2 ||
            controller.gameResult.isGameFinished()) return
        val price = RealIamGameplayApi.undoProduct()?.price ?: 0L
        if (RealIamGameplayApi.availableGems() < price) {
            Toast.makeText(activity, R.string.insufficient_gems, Toast.LENGTH_SHORT).show()
            // The store is offered over the board: gems to buy, or a rewarded ad for free gems.
            SelriVioSDK.getInstance().showInAppMarketView(activity, activity.gameBinding().popupLayout, object : IAMStoreViewCallback {
                override fun iamClose() {
                    activity.hidePopup()
                    activity.onDataRefreshed()
                }
                override fun iamLoadRewardAd() {}
                override fun notPermanentUser(product: IAMProduct) = activity.notPermanentUser(product)
            }, IAMProductType.GEMS, "Undo")
            return
        }
        RealIamGameplayApi.consumeGems(IAMProductType.UNDO)
        // The undos of this game, which the challenge reports with its result.
        activity.pendingAction++
        activity.isBusy = true
        // The computer's reply first, then the player's move: the turn comes back to the player.
        repeat(2) { activity.undoMove(controller.moves.removeAt(controller.moves.size - 1)) }
        activity.onDataRefreshed()
    }
}
