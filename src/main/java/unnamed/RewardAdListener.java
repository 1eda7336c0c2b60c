/*
 * Relays rewarded-ad events for one placement. Display, dismissal and reward each launch a task,
 * carrying the callbacks and the activity, on the SDK's coroutine scope. Paid revenue goes
 * straight to IAMGoogleAnalytics tagged as rewarded.
 */
package unnamed;

import android.app.Activity;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics;

public final class RewardAdListener implements RewardListener {
    public final String placement;
    public final AdCallbacks callbacks;
    public final Activity activity;

    public RewardAdListener(String placement, AdCallbacks callbacks, Activity activity) {
        this.placement = placement;
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override
    public final void onAdDisplayed() {
        TaskScope scope = ListFormatter.scopeOf(SelriVioSDK.Companion);
        // Display and dismissal differ only in the int passed to AdEventTask: 1 here, 0 in
        // onAdDismissed.
        CoroutineLauncher.launch(scope, null, null, new AdEventTask(this.callbacks, null, 1, this.activity), 3);
    }

    @Override
    public final void onAdDismissed() {
        TaskScope scope = ListFormatter.scopeOf(SelriVioSDK.Companion);
        CoroutineLauncher.launch(scope, null, null, new AdEventTask(this.callbacks, null, 0, this.activity), 3);
    }

    @Override
    public final void onAdRewarded(AdShowError item) {
        TaskScope scope = ListFormatter.scopeOf(SelriVioSDK.Companion);
        Activity activity = this.activity;
        AdCallbacks adCallbacks = this.callbacks;
        // The reward item is handed to the launched task along with the callbacks and the
        // activity.
        CoroutineLauncher.launch(scope, null, null, new AdLoadContinuation(adCallbacks, activity, item, null, 5), 3);
    }

    @Override
    public final void onRevenuePaid(RevenueInfo revenueInfo) {
        // Runs on the calling thread. The network is sent by its name(), and the amount is passed
        // in micros as given.
        IAMGoogleAnalytics.INSTANCE.sendAdRevenue("rewarded", this.placement, revenueInfo.valueMicros, revenueInfo.currency, revenueInfo.network.name());
    }
}
