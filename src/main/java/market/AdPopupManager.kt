package market

import android.app.Activity
import android.content.Context
import com.selrivio.inappmarket.data.entity.IAMDataRefreshCallback
import com.selrivio.inappmarket.data.local.IAMPrefDao
import java.lang.ref.WeakReference
import unnamed.AnalyticsTracker

/**
 * The market's side of the hub: the screen it shows its popups on and the count of sessions in a
 * row that started without a network, kept as the "cont_session_no_network" user property.
 */
object AdPopupManager {
    private const val NO_NETWORK_SESSIONS = "pref_cont_session_no_network"

    var screenName: String = ""
        private set
    private var screen: WeakReference<Activity>? = null
    private var rewardListener: WeakReference<IAMDataRefreshCallback>? = null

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

    /** The screen told when a reward changes the market's data. */
    @JvmStatic
    fun registerRewardListener(listener: IAMDataRefreshCallback) {
        rewardListener = WeakReference(listener)
    }

    /** A session with a network ends the run of sessions without one. */
    @JvmStatic
    fun onNetworkAvailable(context: Context) {
        IAMPrefDao.saveIntVal(context, NO_NETWORK_SESSIONS, 0)
        AnalyticsTracker.setUserProperty("cont_session_no_network", "0")
    }

    @JvmStatic
    fun onNetworkUnavailable(context: Context) {
        val count = IAMPrefDao.getIntValue(context, NO_NETWORK_SESSIONS) + 1
        IAMPrefDao.saveIntVal(context, NO_NETWORK_SESSIONS, count)
        AnalyticsTracker.setUserProperty("cont_session_no_network", count.toString())
    }
}
