package ads

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

/**
 * The asset views of a native ad layout, handed to the ad manager that fills them.
 */
data class NativeAdViewBinder(
    val mediaView: View,
    val headlineView: TextView,
    val ctaView: TextView,
    val iconView: ImageView,
    val starRatingView: RatingBar,
    val advertiserView: TextView,
    val bodyView: TextView,
    val storeView: TextView,
    val priceView: TextView,
)
