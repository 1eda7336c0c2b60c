package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.b;
import com.vungle.ads.internal.downloader.k;
import java.io.File;

/**
 * Stand-in for an internal of the Vungle (Liftoff) ad SDK (obfuscated name; no registry serves the SDK): an ad loader; it keeps the last listener, asset, outcome and file it is handed and downloads nothing.
 */
public final class c {
    public k listener;
    public g asset;
    public b outcome;
    public File file;

    public static void a(k listener, g asset, c loader, b outcome) {
        loader.listener = listener;
        loader.asset = asset;
        loader.outcome = outcome;
    }

    public static void a(File file, c loader, k listener, g asset) {
        loader.file = file;
        loader.listener = listener;
        loader.asset = asset;
    }
}
