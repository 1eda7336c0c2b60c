package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for a native ad of the Google Mobile Ads next-gen SDK, which no registry serves: its text
 * assets, icon (drawable a), star rating, and destroy. The stand-in SDK never fills a native ad.
 */
public interface NativeAd {
    /** An image asset: its drawable. */
    final class Image {
        public final Drawable a;

        public Image(Drawable a) {
            this.a = a;
        }
    }

    String getHeadline();

    String getBody();

    String getCallToAction();

    String getAdvertiser();

    String getStore();

    String getPrice();

    Double getStarRating();

    Image getIcon();

    void destroy();
}
