/*
 * Settings-screen callback that either opens the remove-ads purchase popup or builds the
 * rate-the-app popup inside the container held by ctx, depending on type. Type 0 logs the click,
 * wraps the configured product id in a purchaser and passes it, with a close callback, to the SDK
 * singleton's remove-ads popup. Any other type inflates rate_popup and wires each button to a
 * listener sharing one RateCallback. It then puts the popup into the container and logs analytics
 * events. The arguments passed to call are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.SelriVioSDK;
import com.selrivio.sdk.entity.User;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.Callback;

import java.util.Collections;
import java.util.Map;

public final class RateAndAdsCallback implements Callback {

    /**
     * Supplies the activity, the popup container and the remove-ads config.
     */
    public final CallbackContext ctx;
    /**
     * 0 opens the remove-ads popup, and any other value opens the rate popup.
     */
    public final int type;
    public RateAndAdsCallback(CallbackContext ctx, int type) {
        this.type = type;
        this.ctx = ctx;
    }

    @Override
    public final void call(Object... args) {
        switch (type) {
            case 0:
                GameAnalytics.instance.logSelectContent("RemoveAdsClick_TicTacToe", "RemoveAdsClick_TicTacToe", "RemoveAdsClick_TicTacToe");
                Activity activity = this.ctx.activity;
                ViewGroup viewGroup = this.ctx.container;

                RemoveAdsConfig config1 = this.ctx.config;
                // The close callback gets both the purchaser and the shared context, so the
                // purchase can be started when the popup is closed.
                RemoveAdsPurchaser removeAdsPurchaser = new RemoveAdsPurchaser(config1.productId);
                RemoveAdsCloseCallback closeCallback = new RemoveAdsCloseCallback(removeAdsPurchaser, this.ctx);
                SelriVioSDK appHolder = SelriVioSDK.getInstance();
                String screenName = "SettingsRemoveAdsCTA";
                // The 1 and the screen name are passed to the SDK as they stand.
                appHolder.showRemoveAdsPopupView(activity, viewGroup, closeCallback, 1, screenName);
                // The container is made visible after the popup has been handed over.
                viewGroup.setVisibility(View.VISIBLE);
                break;

            default:
                Context context = this.ctx.activity;
                ViewGroup vg = this.ctx.container;
                // A single RateCallback created with mode 1 is shared by every button listener
                // below.
                RateCallback callback = new RateCallback(this.ctx, 1);
                GameAnalytics instance = GameAnalytics.instance;
                String trackScreenValue = "SettingsRate";
                instance.logCategoryEvent("AppRatePopupShown_" + trackScreenValue, "AppRatePopupShown_" + trackScreenValue, "AppRatePopupShown_" + trackScreenValue, "AppRatePopupShown_" + trackScreenValue);
                // The email defaults to "" when there is no current user or the user has no email
                // id.
                User currentUser1 = SelriVioSDK.getInstance().getCurrentUser();
                String str = "";
                if (currentUser1 != null) {
                    if (currentUser1.getEmailId() != null) {
                        str = currentUser1.getEmailId();
                    }
                }

                Object systemService = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View inflate = ((LayoutInflater) systemService).inflate(R.layout.rate_popup, null);
                ((EditText) inflate.findViewById(R.id.etEmail)).setVisibility(ImageView.GONE);
                final CardView cardView = (CardView) inflate.findViewById(R.id.cvRatePopup);
                // The card starts INVISIBLE, with the rate section shown and the feedback section
                // hidden. The card is later handed to the runnable posted at the end.
                cardView.setVisibility(View.INVISIBLE);
                ((ConstraintLayout) inflate.findViewById(R.id.clRate)).setVisibility(View.VISIBLE);
                ((ConstraintLayout) inflate.findViewById(R.id.clFeedback)).setVisibility(View.INVISIBLE);
                TextView rateUsView = (TextView) inflate.findViewById(R.id.tvRateUsCTA);
                rateUsView.setOnClickListener(new RatePopupClickListener(rateUsView, context, callback, 0));
                TextView textView = (TextView) inflate.findViewById(R.id.tvFeedbackUsCTA);
                boolean isRated;
                // If reading the preference throws, the error is reported and the app is treated
                // as not yet rated.
                try {
                    isRated = context.getSharedPreferences("pref_table", 0).getBoolean("PREF_RATE_GIVEN", false);
                } catch (Exception e5) {
                    String simpleName = AdInfoUtils.class.getSimpleName();
                    ErrorContext core = CrashlyticsHolder.getInstance().core;
                    Map map = Collections.EMPTY_MAP;
                    ErrorLogger.logException(core, e5, (TaskWorker) core.workers.common);
                    Log.e(simpleName, "", e5);
                    isRated = false;
                }

                // If already rated, the feedback button gets the "already rated" label and acts as
                // RatePopupClickListener action 1. Otherwise it uses ViewClickListener action 13
                // with the whole inflated popup.
                if (isRated) {
                    textView.setText(context.getResources().getString(R.string.rate_btn_no_already));
                    textView.setOnClickListener(new RatePopupClickListener(textView, context, callback, 1));
                } else {
                    textView.setOnClickListener(new ViewClickListener(textView, context, inflate, 13));
                }

                EditText editText = (EditText) inflate.findViewById(R.id.etFeedback);
                EditText emailId = (EditText) inflate.findViewById(R.id.etEmail);
                final TextView textView3 = (TextView) inflate.findViewById(R.id.tvFeedbackCTA);
                // Submitting feedback passes the feedback field, the user's email string and the
                // email field to the listener.
                textView3.setOnClickListener(new FeedbackSubmitListener(textView3, context, editText, str, emailId, callback));
                final ImageView imageView = (ImageView) inflate.findViewById(R.id.ivRateClose);
                imageView.setOnClickListener(new ViewClickListener(imageView, context, callback, 14));

                final TextView textView4 = (TextView) inflate.findViewById(R.id.tvAskMeLaterCTA);
                textView4.setOnClickListener(new RatePopupClickListener(textView4, context, callback, 2));
                // Earlier content is removed from the container first, so only this popup is shown
                // in it.
                vg.removeAllViews();
                vg.setVisibility(ViewGroup.VISIBLE);
                vg.addView(inflate);
                // post() defers the card work to the view's message queue, so it runs after the
                // view has been added.
                inflate.post(new DispatchRunnable3(cardView, 2));

                // Logged once the popup is in place, after the "shown" event logged at the start
                // of this branch.
                GameAnalytics.instance.logCategoryEvent("AppRateClick", "AppRateClick", "AppRateClick", "SettingsRate");
        }
    }
}
