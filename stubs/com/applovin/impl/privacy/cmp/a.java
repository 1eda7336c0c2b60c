package com.applovin.impl.privacy.cmp;

import com.applovin.impl.m0;
import com.google.android.ump.FormError;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): the consent (CMP) flow; it keeps the state, listener and form error it is handed and then tells the listener.
 */
public final class a {
    public m0 state;
    public FormError error;

    public static void f(m0 state, a_2 listener, a flow, FormError error) {
        flow.state = state;
        flow.error = error;
        if (listener != null) {
            listener.onFlowCompleted(error);
        }
    }

    /** Told when the consent flow has ended (the form error, or null). */
    public interface a_2 {
        void onFlowCompleted(FormError error);
    }
}
