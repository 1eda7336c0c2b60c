/*
 * Routes clicks on the online game screen's views. One listener class covers nine cases, and the
 * index fixed at construction selects which view from the activity's game, room or result binding,
 * and which action object, go to ViewUtils.handleClick along with the activity. The bindings are
 * read at click time, so the one an index uses must be set by then.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int index;
    public final TicTacToeOnlineGamePlayActivity activity;

    public ClickHandler(TicTacToeOnlineGamePlayActivity ticTacToeOnlineGamePlayActivity, int index) {
        this.index = index;
        this.activity = ticTacToeOnlineGamePlayActivity;
    }

    @Override
    public final void onClick(View it) {
        // Indices 1 and 4 both pass chatButton but with different actions: an OnlinePlayTask with
        // 2 and an OnlinePlayAction with 3.
        switch (this.index) {
            case 0:
                ViewUtils.handleClick(activity.gameBinding.menuButton, this.activity, new OnlinePlayAction(this.activity, 2));
                break;
            case 1:
                ViewUtils.handleClick(activity.gameBinding.chatButton, this.activity, new OnlinePlayTask(this.activity, 2));
                break;
            case 2:
                ViewUtils.handleClick(activity.getRoomBinding().shareButton, this.activity, new OnlinePlayCallback(this.activity));
                break;
            case 3:
                ViewUtils.handleClick(activity.gameBinding.soundButton, this.activity, new OnlinePlayRunnable(this.activity, 2));
                break;
            case 4:
                ViewUtils.handleClick(activity.gameBinding.chatButton, this.activity, new OnlinePlayAction(this.activity, 3));
                break;
            case 5:
                ViewUtils.handleClick((TextView) activity.gameBinding.messageView, this.activity, new OnlinePlayTask(this.activity, 3));
                break;
            case 6:
                ViewUtils.handleClick(activity.resultBinding.rematchButton, this.activity, new OnlinePlayTask(this.activity, 1));
                break;
            case 7:
                ViewUtils.handleClick(activity.resultBinding.exitButton, this.activity, new OnlinePlayRunnable(this.activity, 1));
                break;
            // Index 8, and any index outside 0 to 7, uses the room binding's leave button.
            default:
                ViewUtils.handleClick(activity.getRoomBinding().leaveButton, this.activity, new OnlinePlayTask(this.activity, 0));
                break;
        }

    }
}
