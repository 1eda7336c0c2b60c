package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** Greys out the price labels and controls of the game screens' paid actions (undo, hint). */
object ColorFilterUtils {

    private const val DISABLED_ALPHA = 0.4f

    /**
     * Shows [priceText] (gems) in [priceView] beside [coinView]. [countText] is the gem balance:
     * when it does not cover the price, price and coin are greyed.
     */
    @JvmStatic
    fun updatePriceView(context: Context, priceView: TextView, coinView: ImageView, countText: String?, priceText: String?) {
        priceView.text = priceText ?: ""
        val balance = countText?.toLongOrNull() ?: 0L
        val price = priceText?.toLongOrNull() ?: 0L
        val affordable = balance >= price
        priceView.alpha = if (affordable) 1f else DISABLED_ALPHA
        if (affordable) coinView.clearColorFilter() else coinView.setColorFilter(Color.GRAY)
    }

    /** Enables or greys out one control: its images, labels and price texts together. */
    @JvmStatic
    fun setButtonsEnabled(activity: Activity, enabled: Boolean, images: List<ImageView>, labels: List<TextView>, prices: List<TextView>) {
        for (view in images + labels + prices) {
            view.isEnabled = enabled
            view.alpha = if (enabled) 1f else DISABLED_ALPHA
        }
        for (image in images) {
            if (enabled) image.clearColorFilter() else image.setColorFilter(Color.GRAY)
        }
    }
}
