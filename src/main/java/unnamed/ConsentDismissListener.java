/*
 * Handles the dismissal of a consent form in one of two ways chosen by kind. Kind 0 wraps another
 * dismiss listener held in payload: it logs a form error through ErrorLogger and logcat and
 * records a PrivacyOptionsError event, or records PrivacyOptionsClosed when there is no error,
 * then forwards the result to the wrapped listener. Any other kind treats payload as a
 * CallbackContext and hides the privacy options view in its settings popup once privacy options
 * are no longer required.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.selrivio.inappmarket.ui.network.NetworkManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import java.util.Collections;
import java.util.Map;

import databinding.SettingsPopupBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final ConsentManager owner;
    public final Object payload;

    public ConsentDismissListener(ConsentManager owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        int kind = this.kind;
        ConsentManager owner = this.owner;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                ConsentForm.OnConsentFormDismissedListener dismissListener = (ConsentForm.OnConsentFormDismissedListener) payload;
                if (formError != null) {
                    String tag = ConsentManager.class.getSimpleName();
                    // The logged text is the form error code, a space, then its message.
                    Exception exception = new Exception(formError.getErrorCode()+ " " + formError.getMessage());
                    ErrorContext core = CrashlyticsHolder.getInstance().core;
                    Map map = Collections.EMPTY_MAP;
                    ErrorLogger.logException(core, exception, (TaskWorker) core.workers.common);
                    Log.e(tag, "", exception);
                    owner.logEvent("PrivacyOptionsError", "Error_".concat(ConsentManager.describeError(formError)), RandomUtils.append("Network_", NetworkManager.INSTANCE.isConnected()), "Status_".concat(owner.statusName()), "Settings", null);
                } else {
                    owner.logEvent("PrivacyOptionsClosed", RandomUtils.append("CanRequestAds_", owner.canRequestAds()), "Status_".concat(owner.statusName()), owner.consentDetails(), "Settings", null);
                }
                // Forwarding comes after logging on both branches, so the wrapped listener gets
                // the same formError, null or not.
                dismissListener.onConsentFormDismissed(formError);
                break;
            }
             default: {
                 CallbackContext parameterPersistence = (CallbackContext)payload;
                try {
                    // While privacy options are still required the view is left alone; 8 is
                    // View.GONE, so once hidden the view also stops taking layout space.
                    if (!owner.isPrivacyOptionsRequired()) {
                        SettingsPopupBinding binding = parameterPersistence.binding;
                        if (binding == null) {
                            // An unset binding throws UninitializedPropertyAccessException, which
                            // the catch below logs instead of letting it leave the callback.
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        ((TextView) binding.privacyOptionsView).setVisibility(8);
                    }
                } catch (Exception exception) {
                    String simpleName = CallbackContext.class.getSimpleName();
                    ErrorContext core = CrashlyticsHolder.getInstance().core;
                    Map map = Collections.EMPTY_MAP;
                    ErrorLogger.logException(core, exception, (TaskWorker) core.workers.common);
                    Log.e(simpleName, "", exception);
                }
                break;
            }
        }
    }
}
