/*
 * Trims the input, stops on empty text or a blocked chat, then sends, records, clears and shows.
 */
package unnamed

import com.selrivio.sdk.utils.GameToast
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity

/** Sends the typed chat message to the opponent and shows it in the chat panel. */
class ChatSendCallback(val activity: TicTacToeOnlineGamePlayActivity) : () -> Any? {

    override fun invoke(): Any? {
        val text = activity.gameBinding().etChatMessage.text.toString().trim()
        if (text.isEmpty()) return null
        // A blocked chat sends nothing and keeps the typed text, with a warning toast.
        if (activity.isChatBlocked) {
            ToastHelper.show(activity, GameToast.Type.WARNING, activity.getString(R.string.please_unblock_chat))
            return null
        }
        // With no gamePlayManager the send is skipped, yet the steps after it still run.
        activity.gamePlayManager?.sendChatMessage(text)
        activity.lastMyChatMessage = Pair(1, text)
        activity.gameBinding().etChatMessage.setText("")
        activity.showChatPanel()
        GameAnalytics.instance.logCategoryEvent("ChatMessageSent", "ChatMessageSent", "ChatMessageSent", "ChatMessageSent")
        return null
    }
}
