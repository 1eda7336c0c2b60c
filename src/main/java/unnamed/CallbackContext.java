package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.Callback;
import com.selrivio.tictactoe.model.SettingStatus;
import com.selrivio.tictactoe.model.SettingType;
import com.selrivio.tictactoe.model.SoundManager;
import com.selrivio.tictactoe.model.SoundType;

import common.AppLinks;
import common.AppSessionStore;
import databinding.SettingsPopupBinding;
import helper.PopupPresenter;

/**
 * The TicTacToe home's settings popup, shown in the home's popup container: sound on or off, the
 * privacy policy, the ad-consent privacy options while the consent asks for them, and rating the
 * app. Its callback
 * is told (type 0) when the popup closes.
 */
public final class CallbackContext {
    public final Activity activity;
    public final ViewGroup container;
    public final Callback callback;
    /** The remove-ads offer the settings popup's remove-ads button buys (RateAndAdsCallback type 0). */
    public RemoveAdsConfig config;
    public SettingsPopupBinding binding;

    public CallbackContext(Activity activity, ViewGroup container, Callback callback) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    /** Replaces the container's content with the popup; animate grows it in. */
    public void show(boolean animate) {
        SettingsPopupBinding binding = SettingsPopupBinding.inflate(LayoutInflater.from(activity), container, false);
        this.binding = binding;
        binding.popupBackground.setBackgroundResource(R.drawable.popup_card_bg);
        binding.btnSettingClose.setImageResource(R.drawable.ic_close_btn);

        SettingStatus[] sound = {AppSessionStore.getSettingStatus(activity, SettingType.SOUND)};
        binding.btnSound.setImageResource(sound[0] == SettingStatus.ON ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        binding.btnSound.setOnClickListener(v -> {
            sound[0] = sound[0] == SettingStatus.ON ? SettingStatus.OFF : SettingStatus.ON;
            AppSessionStore.setSettingStatus(activity, SettingType.SOUND, sound[0]);
            GameAnalytics.instance.logCategoryEvent("SoundClick_TicTacToe", "SoundClick_TicTacToe", "SoundClick_TicTacToe", sound[0].name());
            binding.btnSound.setImageResource(sound[0] == SettingStatus.ON ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            if (sound[0] == SettingStatus.ON) {
                SoundManager.INSTANCE.playBeep(activity, SoundType.CHAT);
            }
        });

        binding.tvPrivacy.setOnClickListener(v -> {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppLinks.privacyPolicyUrl())));
                GameAnalytics.instance.logCategoryEvent("PrivacyPolicyClick", "PrivacyPolicyClick", "PrivacyPolicyClick", "PrivacyPolicyClick");
            } catch (Exception e) {
                Log.e(CallbackContext.class.getSimpleName(), "", e);
            }
        });

        // The privacy options are offered only while the consent requires them; their dismissal
        // hides the entry again once they are no longer required (ConsentDismissListener kind 1).
        ConsentManager consent = ConsentManager.Companion.getInstance(activity);
        if (consent.isPrivacyOptionsRequired()) {
            binding.privacyOptionsView.setVisibility(View.VISIBLE);
            binding.privacyOptionsView.setOnClickListener(v ->
                    consent.showPrivacyOptionsForm(activity, new ConsentDismissListener(consent, this, 1)));
        }

        // Rate opens the rate popup in place of the settings (RateAndAdsCallback, any type but 0).
        binding.tvRate.setVisibility(View.VISIBLE);
        binding.tvRate.setOnClickListener(v -> new RateAndAdsCallback(this, 1).call());

        binding.btnSettingClose.setOnClickListener(v -> callback.call(0));

        container.removeAllViews();
        container.addView(binding.getRoot());
        container.setVisibility(View.VISIBLE);
        if (animate) {
            PopupPresenter.animateIn(binding.clSettingsPopupRoot);
        }
    }
}
