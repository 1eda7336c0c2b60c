package com.inmobi.media;

import android.widget.ImageView;
import unnamed.ImageSource;

/**
 * Stand-in for an internal of the InMobi ad SDK (obfuscated name; no registry serves the SDK): an ad image request; it keeps the view and the image source it is handed.
 */
public final class Vj {
    public ImageView view;
    public ImageSource source;
}
