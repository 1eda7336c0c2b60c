package com.selrivio.tictactoe.view.activity

import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.selrivio.inappmarket.data.entity.IAMDataRefreshCallback
import com.selrivio.tictactoe.model.AlignType
import com.selrivio.tictactoe.model.BoardType
import com.selrivio.tictactoe.model.GameVariant
import com.selrivio.tictactoe.model.product.BoardRenderStyle
import com.selrivio.tictactoe.model.product.BoardTheme
import unnamed.AdPlacement
import unnamed.BackPopupBinding
import unnamed.GameController
import unnamed.PlayerIconProvider
import unnamed.ResultPopupBinding

/**
 * The base of the TicTacToe game-play screens: the board's tap and turn hooks, the popup action
 * codes and the actions run after an ad, and the result popup.
 */
abstract class TicTacToeBaseGamePlayActivity : TicTacToeBaseActivity(), IAMDataRefreshCallback {

    companion object {
        /** Popup action codes next to 1 (leave), 2 (ad, leave), 3 (ad, new game), 4 (new game). */
        const val BACK_ACTION = 5
        const val PLAY_AGAIN_ACTION = 6
        const val AD_THEN_PLAY_AGAIN_ACTION = 7
        const val CONNECTION_LOST_ACTION = 8
        const val TIME_OVER_ACTION = 9

        /** How long a message over the board shows. */
        const val MESSAGE_DURATION_MS = 2000L

        @JvmStatic
        fun showMessage(activity: TicTacToeBaseGamePlayActivity, text: String) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
            activity.tossEndTime = SystemClock.uptimeMillis() + MESSAGE_DURATION_MS
        }

        @JvmStatic
        fun showTossMessage(activity: TicTacToeBaseGamePlayActivity, text: String) = showMessage(activity, text)

        @JvmStatic
        fun showStatusMessage(activity: TicTacToeBaseGamePlayActivity, text: String) = showMessage(activity, text)
    }

    val backAction = BACK_ACTION
    val backPressCode = BACK_ACTION
    val actionBackPress = BACK_ACTION
    val actionPlayAgain = PLAY_AGAIN_ACTION
    val actionAdThenPlayAgain = AD_THEN_PLAY_AGAIN_ACTION
    val actionConnectionLost = CONNECTION_LOST_ACTION
    val actionTimeOver = TIME_OVER_ACTION

    /** 1 against the computer, 2 two players on one device, 3 online. */
    var screenVariant = 0
    var gameMode = 0
    var playMode = 0

    /** Set when the screen is created again after the system ended it. */
    var isActivityRestarted = false

    /** The game on the board, once the board has been laid out. */
    @JvmField
    var gameController: GameController? = null

    /** Uptime at which the message over the board has gone. */
    var tossEndTime = 0L

    /** The result popup on show, if any. */
    var resultPopupBinding: ResultPopupBinding? = null

    /** The popup that asks before leaving; made on first use. */
    var backPopupBinding: BackPopupBinding? = null
        get() {
            if (field == null) field = BackPopupBinding.inflate(layoutInflater)
            return field
        }

    /** The ring around the avatar of the player in turn. */
    val playerIconProvider = PlayerIconProvider()

    /** The selected board theme's colours and drawables of the pieces and players. */
    fun renderStyle(): BoardRenderStyle = BoardTheme.selectedBoard().boardRenderStyle()

    /** Takes the back popup out of the view it is shown in. */
    fun removeBackPopup() {
        val root = backPopupBinding?.root ?: return
        (root.parent as? android.view.ViewGroup)?.removeView(root)
    }

    /** Set once the result popup has been shown. */
    var isResultShown = false
    val isResultAllowed: Boolean get() = isResultShown
    val resultPopupEnabled: Boolean get() = isResultShown

    /** The board played: the selected variant's, unless the screen sets its own. */
    open fun boardType(): BoardType = GameVariant.selectedGameVariant().boardType()

    /** How many in a line win: the selected variant's, unless the screen sets its own. */
    open fun alignType(): AlignType = GameVariant.selectedGameVariant().alignType()

    fun getBoardType(): BoardType = boardType()
    fun currentBoardType(): BoardType = boardType()

    open fun isChallengeMode(): Boolean = false
    open fun showPlayersToss() {}
    open fun tryEarlyReview() {}

    fun inflatePopup() {
        backPopupBinding = BackPopupBinding.inflate(layoutInflater)
    }

    fun currentRenderStyle(): BoardRenderStyle = renderStyle()

    /** Paints the result popup in the selected board theme. */
    fun applyResultStyle(popup: ResultPopupBinding) {
        popup.popupContainer.setBackgroundResource(BoardTheme.selectedBoard().popupCardBG())
    }

    /** The game has ended: the board takes no more taps. */
    fun resetBoardState() {
        gameController?.isTurnEnabled = false
    }

    /** [shareView] shows and shares the game with the system's share sheet. */
    fun bindShareAction(shareView: View) {
        shareView.visibility = View.VISIBLE
        shareView.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(com.selrivio.tictactoe.R.string.app_name))
            startActivity(Intent.createChooser(send, null))
        }
    }

    /** Shows [popup] in the popup container. */
    fun showResultPopup(popup: ViewBinding) {
        val container = popupView() ?: return
        (popup.root.parent as? android.view.ViewGroup)?.removeView(popup.root)
        container.addView(popup.root)
        container.visibility = View.VISIBLE
        isResultShown = true
    }

    /** Takes every popup off the board and hides the popup container. */
    override fun hidePopup(isBackPressed: Boolean) = dismissAllPopups()

    /** Takes [popup] out of the popup container, and hides the container once empty. */
    fun closeResultPopup(popup: ViewBinding) {
        val container = popupView() ?: return
        container.removeView(popup.root)
        if (container.childCount == 0) container.visibility = View.INVISIBLE
    }

    fun dismissResultPopup(popup: ViewBinding) = closeResultPopup(popup)

    /** A tap on the board's cell at [row], [col]. */
    fun Z(row: Int, col: Int) {
        onCellClicked(row, col)
        onCellTapped(row, col)
        onBoardTapped(row, col)
    }

    /** The controller has placed a move at [row], [col] and updated the turn and result. */
    fun onMovePlaced(row: Int, col: Int) {
        onTurnFinished(row, col)
        onLocalMoveMade(row, col)
    }

    /** The game's second move has landed, so it counts as played: an early review may be asked for. */
    open fun onGamePlayCounted() = tryEarlyReview()

    open fun onCellClicked(row: Int, column: Int) {}
    open fun onCellTapped(row: Int, col: Int) {}
    open fun onBoardTapped(row: Int, col: Int) {}
    open fun onLocalMoveMade(row: Int, col: Int) {}
    open fun onTurnFinished(row: Int, column: Int) {}
    open fun onBoardSizeChanged(width: Int, height: Int) {}

    open fun setupGame() {}
    open fun startGame() {}
    open fun startOnlineGame() {}
    open fun refreshUi() {}
    open fun onAdClosed() {}
    open fun canShowOnlineInvitation(): Boolean = true

    open fun handleAction(action: Int) {}
    open fun handleMenuAction(code: Int) {}
    open fun handleExitAction(action: Int) {}

    // Each runs the action after the game-finish interstitial tagged [tag], at once when none is loaded.
    fun finishWithAd(action: Int, tag: String) = showAdThen(AdPlacement.GAME_FINISH, tag) { handleAction(action) }

    fun showAdThenFinish(action: Int, tag: String) = showAdThen(AdPlacement.GAME_FINISH, tag) { handleMenuAction(action) }

    fun exitWithAd(action: Int, tag: String) = showAdThen(AdPlacement.GAME_FINISH, tag) { handleExitAction(action) }
}
