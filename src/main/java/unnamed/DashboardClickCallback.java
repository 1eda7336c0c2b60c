/*
 * Handles three tic-tac-toe dashboard actions, chosen by clickAction: 0 opens the multiplayer
 * invitation inbox, 1 opens difficulty selection for single player, and any other value opens it
 * for multiplayer. Each branch first calls RangeChecks.handleUpdateRequired for its own
 * AppUpdateSection and stops at once if that returns true. After that it logs a click event
 * through GameAnalytics. It also logs a first-time event only while a stored flag is unset, and
 * then sets that flag so the event is not repeated.
 */
package unnamed;

import android.content.Intent;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.ui.network.NetworkManager;
import com.selrivio.inappmarket.ui.network.NoNetworkPopupView;
import com.selrivio.tictactoe.model.AppUpdateSection;
import com.selrivio.tictactoe.model.Callback;
import com.selrivio.tictactoe.view.activity.TicTacToeDashboardActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeDifficultySelectionActivity;

public final class DashboardClickCallback implements Callback {
	public final TicTacToeDashboardActivity activity;
	/**
	 * Fixed at construction; the switch in call only distinguishes 0, 1 and everything else.
	 */
	public final int clickAction;

	public DashboardClickCallback(TicTacToeDashboardActivity activity, int clickAction) {
		this.clickAction = clickAction;
		this.activity = activity;
	}

	@Override
	public final void call(Object... objArr) {
		TicTacToeDashboardActivity activity = this.activity;
		switch (this.clickAction) {
			case 0:
				// A true result ends the click here, before any analytics are logged.
				if (RangeChecks.handleUpdateRequired(AppUpdateSection.PLAY_WITH_FRIENDS, activity, activity.getPopupLayout())) {
					return;
				}
				// When offline, a popup replaces the inbox launch, but the analytics below still
				// run because this branch does not return.
				if (!NetworkManager.INSTANCE.isConnected()) {
					activity.showNoNetworkActionPopupView(NoNetworkPopupView.NetworkRequiredActionType.INVITATION_CLICK);
				} else {
					activity.suppressAdOnResume = false;
					SelriVioSDK.Companion.getClass();
					// The result is delivered back to the activity under the request code
					// REQUEST_INVITATIONS.
					activity.startActivityForResult(SelriVioSDK.getInstance().multiplayerClient(activity).getInvitationInboxIntent(), TicTacToeDashboardActivity.REQUEST_INVITATIONS);
				}
				GameAnalytics.instance.logCategoryEvent("CheckInvitationClick_TicTacToe", "CheckInvitationClick_TicTacToe", "CheckInvitationClick_TicTacToe", "CheckInvitationClick_TicTacToe");
				// The key FIRSTTIME_ONLINEPLAYER_QUICK_CLICKED gates this event; once it is set,
				// only the general click event above is logged.
				if (!GameAnalytics.getFlag(activity, "FIRSTTIME_ONLINEPLAYER_QUICK_CLICKED")) {
					GameAnalytics.instance.logCategoryEvent("FirstOnlineGameAction_TicTacToe", "FirstOnlineGameAction_TicTacToe", "FirstOnlineGameAction_Invite_TicTacToe", "Invite_TicTacToe");
					GameAnalytics.setFlagTrue(activity, "FIRSTTIME_ONLINEPLAYER_QUICK_CLICKED");
					return;
				} else {
					return;
				}
			case 1:
				if (RangeChecks.handleUpdateRequired(AppUpdateSection.SINGLE_PLAYER, activity, activity.binding.popupLayout)) {
					return;
				}
				GameAnalytics.instance.logCategoryEvent("SinglePlayerClick_TicTacToe", "SinglePlayerClick_TicTacToe", "SinglePlayerClick_TicTacToe", "SinglePlayerClick_TicTacToe");
				if (!GameAnalytics.getFlag(activity, "FIRSTTIME_SINGLEPLAYER_CLICKED")) {
					GameAnalytics.instance.logCategoryEvent("FirstSinglePlayerClick_TicTacToe", "FirstSinglePlayerClick_TicTacToe", "FirstSinglePlayerClick_TicTacToe", "FirstSinglePlayerClick_TicTacToe");
					GameAnalytics.setFlagTrue(activity, "FIRSTTIME_SINGLEPLAYER_CLICKED");
				}
				final Intent intent = new Intent(activity, TicTacToeDifficultySelectionActivity.class);
				// Passes 101 as request_code, while the default branch passes 103, so the
				// difficulty screen can tell the two modes apart.
				intent.putExtra("request_code", 101);
				activity.startActivity(intent);
				return;
			// Any clickAction other than 0 or 1, including negative values, lands here.
			default:
				if (RangeChecks.handleUpdateRequired(AppUpdateSection.MULTI_PLAYER, activity, activity.binding.popupLayout)) {
					return;
				}
				GameAnalytics.instance.logCategoryEvent("MultiPlayerClick_TicTacToe", "MultiPlayerClick_TicTacToe", "MultiPlayerClick_TicTacToe", "MultiPlayerClick_TicTacToe");
				if (!GameAnalytics.getFlag(activity, "FIRSTTIME_MULTIPLAYER_CLICKED")) {
					GameAnalytics.instance.logCategoryEvent("FirstMultiPlayerClick_TicTacToe", "FirstMultiPlayerClick_TicTacToe", "FirstMultiPlayerClick_TicTacToe", "FirstMultiPlayerClick_TicTacToe");
					GameAnalytics.setFlagTrue(activity, "FIRSTTIME_MULTIPLAYER_CLICKED");
				}
				final Intent intent2 = new Intent(activity, TicTacToeDifficultySelectionActivity.class);
				intent2.putExtra("request_code", 103);
				activity.startActivity(intent2);
		}
	}
}
