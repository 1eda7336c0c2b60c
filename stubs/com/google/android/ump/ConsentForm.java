package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's consent form (UMP is not served here). With no
 * consent server there is never a form to show; only its dismissal listener is used.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
