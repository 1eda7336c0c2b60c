/*
 * Handles clicks on several dashboard controls with one listener class, and the mode given at
 * construction picks which control's behavior runs. Mode 0 drives the profile button: an update
 * check comes first, then the profile screen, an offline notice or sign-in. The other modes pass a
 * toolbar view and a callback to ActionGate.run. The activity is held for the listener's lifetime
 * and read on each click.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.ui.network.NetworkManager;
import com.selrivio.inappmarket.ui.network.NoNetworkPopupView;
import com.selrivio.sdk.client.UserClient;
import com.selrivio.tictactoe.model.AppUpdateSection;
import com.selrivio.tictactoe.view.activity.BaseDashboardActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeDashboardActivity;

import utils.ActionGate;

public final class DashboardClickListener implements View.OnClickListener {
    public final int mode;
    public final TicTacToeDashboardActivity activity;

    public DashboardClickListener(TicTacToeDashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TicTacToeDashboardActivity activity = this.activity;

        // Modes 0, 1 and 2 are handled explicitly; any other value, including negatives, takes the
        // default branch for the toolbar popup layout.
        switch (mode) {
            case 0: {
                int defaultFlag = BaseDashboardActivity.DEFAULT_FLAG;
                // When handleUpdateRequired returns true the click ends here, so nothing below
                // runs until the required update is dealt with.
                if (!RangeChecks.handleUpdateRequired(AppUpdateSection.PROFILE, activity, activity.getPopupLayout())) {
                    // Reset before any navigation below, so the flag is false whichever branch
                    // runs.
                    activity.suppressAdOnResume = false;
                    if (SelriVioSDK.getInstance().getUser() != null) {

                        activity.startActivity(UserClient.INSTANCE.getProfileIntent(activity));
                        GameAnalytics analytics = GameAnalytics.instance;
                        analytics.logSelectContent("OnlineProfileClick", "OnlineProfileClick", "OnlineProfileClick");
                        // The first-time events fire once: after the two logs the flag is set
                        // true, so later clicks that find it set only log OnlineProfileClick.
                        if (!GameAnalytics.getFlag(activity, "FIRSTTIME_ONLINEPLAYER_QUICK_CLICKED")) {
                            analytics.logCategoryEvent(
                                    "FirstOnlineGameAction",
                                    "FirstOnlineGameAction",
                                    "FirstOnlineGameAction_Edit",
                                    "Edit"
                            );
                            analytics.logSelectContent(
                                    "FirstOnlineGameAction_Edit",
                                    "FirstOnlineGameAction_Edit",
                                    "FirstOnlineGameAction_Edit"
                            );
                            GameAnalytics.setFlagTrue(activity, "FIRSTTIME_ONLINEPLAYER_QUICK_CLICKED");
                        }
                    } else if (!NetworkManager.INSTANCE.isConnected()) {
                        // With no user, sign-in needs the network, so an offline device gets the
                        // popup and no sign-in screen is started.
                        activity.showNoNetworkActionPopupView(
                                NoNetworkPopupView.NetworkRequiredActionType.SINGIN_CLICK
                        );
                    } else {
                        // The result comes back to the activity's onActivityResult under request
                        // code 9006.
                        activity.startActivityForResult(
                                UserClient.INSTANCE.getSignInIntent(activity),
                                9006
                        );
                    }
                }
                return;
            }

            case 1: {
                int defaultFlag = BaseDashboardActivity.DEFAULT_FLAG;
                // ActionGate.run receives the toolbar menu icon, the activity and a fresh
                // DashboardCallback on each click.
                ActionGate.run(
                        (ImageView) activity.getToolbarBinding().menuIcon,
                        activity,
                        new DashboardCallback(activity, 0)
                );
                return;
            }

            case 2: {
                int defaultFlag = BaseDashboardActivity.DEFAULT_FLAG;
                ActionGate.run(
                        (ConstraintLayout) activity.getToolbarBinding().adLoaderLayout,
                        activity,
                        new DashboardLayoutCallback(activity, 0)
                );
                return;
            }

            default: {
                int defaultFlag = BaseDashboardActivity.DEFAULT_FLAG;

                ConstraintLayout popupLayout =
                        (ConstraintLayout) activity.getToolbarBinding().popupLayout;

                ActionGate.run(
                        popupLayout,
                        activity,
                        new DashboardClickCallback(activity, 0)
                );
                return;
            }
        }
    }
}
