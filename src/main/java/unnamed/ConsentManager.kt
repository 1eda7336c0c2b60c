package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.selrivio.inappmarket.ui.network.NetworkManager

/**
 * The user's ad consent (User Messaging Platform) and the ads set-up that waits on it: the
 * launcher gathers consent before it moves on, and later screens start the set-up when the
 * launcher did not finish it. Every step is logged as a "Consent" analytics event.
 */
class ConsentManager private constructor(context: Context) {

    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /** Consent info was updated from the consent service. */
    @JvmField
    var infoUpdated = false

    /** Consent forms asked for, and those loaded (shown and dismissed). */
    @JvmField
    var requestedForms = 0

    @JvmField
    var loadedForms = 0

    /** The gathering of consent has ended, with or without an error. */
    @JvmField
    var completed = false

    /** A set-up is running; its callers wait in [pendingCallbacks]. */
    @JvmField
    var initializing = false

    @JvmField
    var lastInitTime = 0L

    @JvmField
    var lastInitConnected = false

    /** Told, in order, when the running set-up ends. */
    @JvmField
    val pendingCallbacks: MutableList<Runnable> = ArrayList()

    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    fun isPrivacyOptionsRequired(): Boolean =
        consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    fun isInitialized(): Boolean = completed && canRequestAds()

    fun statusName(): String = when (consentInformation.consentStatus) {
        ConsentInformation.ConsentStatus.NOT_REQUIRED -> "NotRequired"
        ConsentInformation.ConsentStatus.REQUIRED -> "Required"
        ConsentInformation.ConsentStatus.OBTAINED -> "Obtained"
        else -> "Unknown"
    }

    fun consentDetails(): String =
        "Privacy_" + consentInformation.privacyOptionsRequirementStatus.name

    /**
     * Asks the consent service for the user's consent state and shows the consent form when one is
     * required; [onDone] runs once, when that has ended either way.
     */
    fun gatherConsent(activity: Activity, source: String, onDone: () -> Unit) {
        completed = false
        logEvent("ConsentRequested", "Status_" + statusName(),
            RandomUtils.append("Network_", NetworkManager.isConnected()), screen = source)
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
            infoUpdated = true
            requestedForms++
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                loadedForms++
                finish(formError, source, onDone)
            }
        }, { formError -> finish(formError, source, onDone) })
    }

    private fun finish(formError: FormError?, source: String, onDone: () -> Unit) {
        completed = true
        if (formError != null) {
            logEvent("ConsentError", "Error_" + describeError(formError), "Status_" + statusName(), screen = source)
        } else {
            logEvent("ConsentCompleted", RandomUtils.append("CanRequestAds_", canRequestAds()),
                "Status_" + statusName(), consentDetails(), source)
        }
        onDone()
    }

    /**
     * Sets up the ads from a screen other than the launcher: gathers consent, then tells [callback]
     * and every caller that waited meanwhile.
     */
    fun initialize(activity: Activity, screen: String, callback: Runnable) {
        initializing = true
        lastInitTime = SystemClock.elapsedRealtime()
        lastInitConnected = NetworkManager.isConnected()
        pendingCallbacks.add(callback)
        gatherConsent(activity, screen) {
            initializing = false
            val waiting = ArrayList(pendingCallbacks)
            pendingCallbacks.clear()
            for (waiter in waiting) waiter.run()
        }
    }

    /** Records that [screen] could not set the ads up for want of a network. */
    fun onNoNetwork(screen: String) {
        logEvent("NoNetwork", "Status_" + statusName(), null, screen = screen)
    }

    /** Shows the privacy options form; [listener] hears of its dismissal after it is logged. */
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, ConsentDismissListener(this, listener, 0))
    }

    /** Logs a consent step with up to four details and the screen it happened on. */
    fun logEvent(event: String, detail1: String?, detail2: String?, detail3: String? = null, screen: String,
                 detail4: String? = null) {
        val bundle = Bundle()
        bundle.putString("Category", event)
        bundle.putString("Action", listOfNotNull(detail1, detail2, detail3, detail4).joinToString("|"))
        bundle.putString("Label", screen)
        GameAnalytics.instance.logEvent(bundle, "Consent")
    }

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        fun getInstance(context: Context): ConsentManager =
            instance ?: synchronized(this) {
                instance ?: ConsentManager(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun describeError(formError: FormError): String = "${formError.errorCode}_${formError.message}"
    }
}
