package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;
import com.applovin.impl.sdk.l;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): shows a cached image file in an image view (no image is fetched).
 */
public final class ImageViewUtils {
    public static void b(String url, l sdk, ImageView imageView, Uri cachedUri) {
        if (imageView != null && cachedUri != null) {
            imageView.setImageURI(cachedUri);
        }
    }
}
