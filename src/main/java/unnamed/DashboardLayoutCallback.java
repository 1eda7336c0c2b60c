/*
 * Handles the toolbar's leaderboard click. call reads neither kind nor args, so every instance
 * acts the same. Three gates run in order: the app-update check, then the network check, and only
 * then the analytics event and the start of LeaderboardActivity. A failed gate returns at once, so
 * nothing is logged for a blocked click.
 */
package unnamed;

import android.content.Intent;

import com.selrivio.inappmarket.ui.network.NetworkManager;
import com.selrivio.inappmarket.ui.network.NoNetworkPopupView;
import com.selrivio.sdk.client.leaderboard.LeaderboardActivity;
import com.selrivio.tictactoe.model.AppUpdateSection;
import com.selrivio.tictactoe.model.Callback;
import com.selrivio.tictactoe.view.activity.TicTacToeDashboardActivity;

/**
 * The TicTacToe home's toolbar layout clicks. Kind 0 opens the leaderboard, unless the section
 * needs an app update or the device is offline.
 */
public final class DashboardLayoutCallback implements Callback {
    public final TicTacToeDashboardActivity activity;
    public final int kind;

    public DashboardLayoutCallback(TicTacToeDashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void call(Object... args) {
        TicTacToeDashboardActivity activity = this.activity;
        // A true result means the update check took over for this section, so the click goes no
        // further.
        if (RangeChecks.handleUpdateRequired(AppUpdateSection.LEADERBOARD, activity, activity.getPopupLayout())) {
            return;
        }
        if (!NetworkManager.INSTANCE.isConnected()) {
            activity.showNoNetworkActionPopupView(NoNetworkPopupView.NetworkRequiredActionType.LEADERBOARD_CLICK);
            return;
        }
        GameAnalytics.instance.logCategoryEvent("LeaderboardClick_TicTacToe", "LeaderboardClick_TicTacToe", "LeaderboardClick_TicTacToe", "LeaderboardClick_TicTacToe");
        // Cleared before the leaderboard starts, so the flag already reads false when the home
        // resumes on return.
        activity.suppressAdOnResume = false;
        activity.startActivity(new Intent(activity, LeaderboardActivity.class));
    }
}
