package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;
import java.util.LinkedHashMap;

/**
 * Stand-in for an internal of the InMobi ad SDK (obfuscated name; no registry serves the SDK): the
 * device values the SDK reports with its ad requests (orientation, window insets, extra params), kept
 * per application context.
 */
public final class R5 {
    public static Integer orientation;
    public static WindowInsets insets;
    public static final LinkedHashMap<Object, Object> params = new LinkedHashMap<>();
    public static Context context;

    public static void a(Integer value, Context ctx) {
        orientation = value;
        context = ctx.getApplicationContext();
    }

    public static void b(WindowInsets value, Context ctx) {
        insets = value;
        context = ctx.getApplicationContext();
    }

    public static void a(LinkedHashMap value, Context ctx) {
        params.putAll(value);
        context = ctx.getApplicationContext();
    }
}
