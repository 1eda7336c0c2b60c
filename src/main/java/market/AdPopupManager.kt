package market

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.selrivio.GameRootActivity
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.data.entity.IAMStoreViewCallback
import com.selrivio.inappmarket.data.local.IAMPrefDao
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics
import java.lang.ref.WeakReference

/**
 * The market's side of the hub: the screen it shows its popups on and the count of sessions in a
 * row that started without a network, kept as the "cont_session_no_network" user property.
 */
object AdPopupManager {
    private const val NO_NETWORK_SESSIONS = "pref_cont_session_no_network"

    var screenName: String = ""
        private set
    private var screen: WeakReference<Activity>? = null
    private var rewardListener: WeakReference<GameRootActivity>? = null

    /** True while the hub is on its first resume since it was created or came back after long. */
    var isFirstResume: Boolean = true
        private set

    @JvmStatic
    fun attachScreen(screenName: String, activity: Activity) {
        this.screenName = screenName
        screen = WeakReference(activity)
    }

    @JvmStatic
    fun setFirstResume(firstResume: Boolean) {
        isFirstResume = firstResume
    }

    /** The screen told (rewardAdStateChanged) when a rewarded ad becomes available or goes. */
    @JvmStatic
    fun registerRewardListener(listener: GameRootActivity) {
        rewardListener = WeakReference(listener)
    }

    /** A session with a network ends the run of sessions without one. */
    @JvmStatic
    fun onNetworkAvailable(context: Context) {
        IAMPrefDao.saveIntVal(context, NO_NETWORK_SESSIONS, 0)
        IAMGoogleAnalytics.setContinuesSessionWithoutNetworkProperty(0)
    }

    @JvmStatic
    fun onNetworkUnavailable(context: Context) {
        val count = IAMPrefDao.getIntValue(context, NO_NETWORK_SESSIONS) + 1
        IAMPrefDao.saveIntVal(context, NO_NETWORK_SESSIONS, count)
        IAMGoogleAnalytics.setContinuesSessionWithoutNetworkProperty(count)
    }

    /** The player bought remove-ads: the hub hides its banner and reward entry. */
    @JvmStatic
    fun isAdFree(): Boolean = SelriVioSDK.getInstance().isRemoveAdsPurchased()

    /** The gems balance as the hub shows it. */
    @JvmStatic
    fun getBalanceText(): String = SelriVioSDK.getInstance().getAvailableGemsFormattedValue()

    /** A rewarded ad is loaded, so the hub may offer it. */
    @JvmStatic
    fun isRewardReady(): Boolean = SelriVioSDK.getInstance().isRewardAdLoaded()

    /**
     * Shows the market's popup for [screenName] (an offer of the store) in [container]; false when
     * the market has none to show, and the screen then shows its own.
     */
    @JvmStatic
    fun showPopupAd(activity: Activity, container: ViewGroup, callback: IAMStoreViewCallback, screenName: String): Boolean =
        SelriVioSDK.getInstance().showMarketPopup(activity, container, callback, screenName)

    /** Shows the reward popup (gems for watching a rewarded ad) in [container]. */
    @JvmStatic
    fun showRewardPopup(activity: Activity, container: ViewGroup, callback: IAMStoreViewCallback, screenName: String) {
        SelriVioSDK.getInstance().showWatchAdRequestView(activity, container, callback, screenName)
    }
}
