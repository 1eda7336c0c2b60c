package helper

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selrivio.SelriVioSDK
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.Callback
import unnamed.FeedbackSubmitListener
import unnamed.GameAnalytics
import unnamed.RatePopupClickListener
import unnamed.ViewClickListener

/**
 * Shows the hub's own popups in the screen's popup container. Each popup reports its end through
 * the callback it is given.
 */
object PopupPresenter {
    /**
     * The hub has no popup of its own to show on resume beyond the market's ad popup, so nothing
     * is added and false is returned.
     */
    @JvmStatic
    fun showPopup(activity: Activity, container: ViewGroup, callback: Callback): Boolean = false

    /**
     * Replaces the container's content with the rate popup. "Rate us" records that the user rated
     * (PREF_RATE_GIVEN) and opens the app's store page; "Give feedback" turns to the feedback panel,
     * whose "Submit" keeps the feedback; every button ends with callback.
     */
    @JvmStatic
    fun showRatePopup(activity: Activity, container: ViewGroup, source: String, callback: Callback) {
        val shown = "AppRatePopupShown_$source"
        GameAnalytics.instance.logCategoryEvent(shown, shown, shown, shown)
        val popup = LayoutInflater.from(activity).inflate(R.layout.rate_popup, container, false)
        popup.findViewById<TextView>(R.id.tvRateUsCTA).let { it.setOnClickListener(RatePopupClickListener(it, activity, callback, 0)) }
        popup.findViewById<TextView>(R.id.tvAskMeLaterCTA).let { it.setOnClickListener(RatePopupClickListener(it, activity, callback, 2)) }
        popup.findViewById<ImageView>(R.id.ivRateClose).setOnClickListener { callback.call() }
        // "Give feedback" and its "Submit" as in the settings' rate popup (RateAndAdsCallback).
        val feedback = popup.findViewById<TextView>(R.id.tvFeedbackUsCTA)
        if (activity.getSharedPreferences("pref_table", 0).getBoolean("PREF_RATE_GIVEN", false)) {
            feedback.setText(R.string.rate_btn_no_already)
            feedback.setOnClickListener(RatePopupClickListener(feedback, activity, callback, 1))
        } else {
            feedback.setOnClickListener(ViewClickListener(feedback, activity, popup, 13))
        }
        popup.findViewById<EditText>(R.id.etEmail).visibility = View.GONE
        popup.findViewById<TextView>(R.id.tvFeedbackCTA).let {
            it.setOnClickListener(FeedbackSubmitListener(it, activity, popup.findViewById(R.id.etFeedback),
                SelriVioSDK.getInstance().getCurrentUser()?.emailId ?: "", popup.findViewById(R.id.etEmail), callback))
        }
        container.removeAllViews()
        container.visibility = View.VISIBLE
        container.addView(popup)
        animateIn(popup.findViewById(R.id.cvRatePopup))
    }

    /** Grows and fades the view in from 80% of its size. */
    @JvmStatic
    fun animateIn(view: View) {
        view.alpha = 0f
        view.scaleX = 0.8f
        view.scaleY = 0.8f
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200L).start()
    }
}
