package unnamed

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

/** A native ad's frame and its asset views, as a game screen hands them to the ad manager. */
class NativeAdViews(val adView: NativeAdView, val viewHolder: AdViewHolder)
