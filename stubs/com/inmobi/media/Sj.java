package com.inmobi.media;

import android.widget.ImageView;
import unnamed.ImageSource;

/**
 * Stand-in for an internal of the InMobi ad SDK (obfuscated name; no registry serves the SDK): the ad image loader; it records which view an image source is meant for and loads nothing.
 */
public final class Sj {
    public static void a(Vj request, ImageView view, ImageSource source) {
        request.view = view;
        request.source = source;
    }
}
