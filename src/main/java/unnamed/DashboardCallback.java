/*
 * Handles dashboard actions for TicTacToeDashboardActivity, with an integer selector choosing what
 * call() does, and also acts as a ServerTimeCallback. Selector 0 logs a shop click and opens the
 * in-app market on gems inside the dashboard's market container. Selector 1 hides the current
 * popup and shows the settings popup over a dark background. Any other value logs a challenge
 * click describing the unlocked challenge level and then starts the challenge activity. Both
 * server-time outcomes lead to the same onServerTimeChecked call on the dashboard.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.data.entity.IAMProductType;
import com.selrivio.sdk.callback.ServerTimeCallback;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.Callback;
import com.selrivio.tictactoe.model.ChallengeLevelSpec;
import com.selrivio.tictactoe.model.ChallengeLevels;
import com.selrivio.tictactoe.model.GameVariant;
import com.selrivio.tictactoe.view.activity.TicTacToeChallengeActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeDashboardActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardCallback implements Callback, ServerTimeCallback {
    public final int type;
    public final TicTacToeDashboardActivity dashboard;

    public DashboardCallback(TicTacToeDashboardActivity dashboard, int i) {
        this.type = i;
        this.dashboard = dashboard;
    }

    @Override
    public void call(Object... args) {
        int i = 0;
        // The arguments are never read; this call only makes a null args array fail with a
        // NullPointerException.
        args.getClass();
        switch (this.type) {
            case 0:
                GameAnalytics gameAnalytics = GameAnalytics.instance;
                gameAnalytics.logSelectContent("ShopIconClick", "ShopIconClick", "ShopIconClick");
                TicTacToeDashboardActivity dashboard = this.dashboard;
                dashboard.shouldShowPopup = false;
                FrameLayout show = dashboard.getMarketContainer();
                AppUtils.prepareScreen(dashboard);
                SelriVioSDK.Companion.getClass();
                SelriVioSDK.getInstance().showInAppMarketView(dashboard, show, dashboard, IAMProductType.GEMS, "HomeShopIcon");
                return;
            case 1:
                TicTacToeDashboardActivity dashboard2 = this.dashboard;
                boolean running = TicTacToeDashboardActivity.isRunning;
                // hidePopup(false) runs before the settings popup is set up on the same
                // popupContainer.
                dashboard2.hidePopup(false);
                DashboardBinding m = dashboard2.binding;
                // binding behaves like a Kotlin lateinit field: null means the views are not bound
                // yet, and this raises UninitializedPropertyAccessException naming "binding"
                // instead of a bare NullPointerException.
                if (m == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                m.popupContainer.setBackgroundResource(R.color.bg_dark);
                // binding is read and checked a second time before the popup is shown.
                DashboardBinding m2 = dashboard2.binding;
                if (m2 != null) {
                    // DashboardClickAction with selector 3 is handed to the popup as its action.
                    AdInfoUtils.showPopup(dashboard2, m2.popupContainer, new DashboardClickAction(dashboard2, 3), true);
                    GameAnalytics.instance.logCategoryEvent("SettingsClick_TicTacToe", "SettingsClick_TicTacToe", "SettingsClick_TicTacToe", "SettingsClick_TicTacToe");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                TicTacToeDashboardActivity dashboard3 = this.dashboard;
                boolean running2 = TicTacToeDashboardActivity.isRunning;
                ChallengeLevels challengeLevels = ChallengeLevels.INSTANCE;
                // The analytics describe the spec of whatever level unlockedLevel() currently
                // reports.
                ChallengeLevelSpec spec = challengeLevels.spec(challengeLevels.unlockedLevel());
                spec.getClass();
                GameAnalytics gameAnalytics2 = GameAnalytics.instance;
                GameVariant variant = spec.getVariant();
                variant.getClass();
                String key = variant.getKey();
                char[] cArr = {'_'};
                key.getClass();
                // Strip trailing underscores from the variant key.
                CharSequence obj;
                // Walks back from the end while the last character is '_'; for example,
                // "classic__" becomes "classic", and an empty key or one made only of underscores
                // becomes "".
                int length = key.length();
                while (true) {
                    if (length <= 0) {
                        obj = "";
                        break;
                    }
                    int i2 = length - 1;
                    if (!CharArrayUtils.contains(cArr, key.charAt(i2))) {
                        obj = key.subSequence(0, length);
                        break;
                    }
                    length = i2;
                }
                String variantName = obj.toString();
                // Locale.ROOT keeps the lowercased tier name independent of the device language.
                String str = spec.getTier().name().toLowerCase(Locale.ROOT);
                str.getClass();
                String str2 = StringFormatter.prefixed(spec.getLevel(), "l_");
                // Level 1 or below is reported as no_progress, and any higher level as
                // in_progress.
                String str3 = spec.getLevel() <= 1 ? "no_progress" : "in_progress";
                // Completed levels are level minus 1, clamped at 0 because i starts at 0; the
                // percentage uses integer division over 200. For example, level 51 gives 50 * 100
                // / 200 = 25, and level 1 gives 0.
                int i22 = spec.getLevel() - 1;
                if (i22 >= 0) {
                    i = i22;
                }
                String str4 = StringFormatter.prefixed((i * 100) / 200, "pct=");
                // These bundle keys and fixed values make up the challenge_click event's
                // parameters, so renaming them changes what analytics receives.
                Bundle bundle = new Bundle();
                bundle.putString("State", "click");
                bundle.putString("game_mode", "computer_challenge");
                bundle.putString("game_variant", variantName);
                bundle.putString("Category", str);
                bundle.putString("Action", str2);
                bundle.putString("Label", str3);
                bundle.putString("extra_data", str4);
                gameAnalytics2.logEvent(bundle, "challenge_click");
                // The event is logged before the challenge activity is started.
                dashboard3.startActivity(new Intent(dashboard3, TicTacToeChallengeActivity.class));
                return;
        }
    }

    /**
     * Failure is handled exactly like success: the dashboard simply continues.
     */
    @Override
    public void onFailed() {
        TicTacToeDashboardActivity dashboard = this.dashboard;
        boolean running = TicTacToeDashboardActivity.isRunning;
        dashboard.onServerTimeChecked();
    }

    /**
     * The reported server time j is ignored.
     */
    @Override
    public void onSuccess(long j) {
        TicTacToeDashboardActivity dashboard = this.dashboard;
        boolean running = TicTacToeDashboardActivity.isRunning;
        dashboard.onServerTimeChecked();
    }
}
