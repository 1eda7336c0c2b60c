package com.inmobi.sdk;

import android.content.Context;
import org.json.JSONObject;

/**
 * Stand-in for a class of the InMobi ad SDK (no registry serves the SDK): the SDK entry; with no ad service, an initialisation reports that it failed.
 */
public final class InMobiSdk {
    public static String accountId;
    public static JSONObject consent;

    public static void a(Context context, SdkInitializationListener listener, String accountId, JSONObject consent) {
        InMobiSdk.accountId = accountId;
        InMobiSdk.consent = consent;
        if (listener != null) {
            listener.onInitializationComplete(new Error("No ad service"));
        }
    }
}
