package ads

import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import unnamed.AdViewHolder

/**
 * The asset views of a native ad layout, handed to the ad manager that fills them: the hub's name
 * for [AdViewHolder].
 */
class NativeAdViewBinder(
    mediaView: MediaView,
    headlineView: TextView,
    ctaView: TextView,
    iconView: ImageView,
    starRatingView: RatingBar,
    advertiserView: TextView,
    bodyView: TextView,
    storeView: TextView,
    priceView: TextView,
) : AdViewHolder(
    mediaView, headlineView, ctaView, iconView, starRatingView, advertiserView, bodyView, storeView, priceView
)
