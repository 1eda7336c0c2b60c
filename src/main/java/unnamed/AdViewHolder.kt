/*
 * Keeps the nine asset views of one native ad layout as read-only properties, each constructor
 * parameter republished under a view-style name; the class is open so a subclass can add to it.
 */
package unnamed

import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView

/** The asset views of a native ad layout, which AdManager.populateNativeAd fills. */
open class AdViewHolder(
    adMedia: MediaView,
    adHeadline: TextView,
    adCallToAction: TextView,
    adAppIcon: ImageView,
    adStars: RatingBar,
    adAdvertiser: TextView,
    adBody: TextView,
    adStore: TextView,
    adPrice: TextView
) {
    /**
     * Each property refers to the very view the caller passed; no view is created or copied here.
     */
    val mediaView = adMedia
    val headlineView = adHeadline
    val callToActionView = adCallToAction
    val iconView = adAppIcon
    val starRatingView = adStars
    val advertiserView = adAdvertiser
    val bodyView = adBody
    val storeView = adStore
    val priceView = adPrice
}
