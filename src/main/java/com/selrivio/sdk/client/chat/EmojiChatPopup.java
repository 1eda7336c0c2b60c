package com.selrivio.sdk.client.chat;

import android.view.View;
import android.view.ViewGroup;

/**
 * The emoji chat popup that is shown: closePopup() takes it off the screen.
 */
public final class EmojiChatPopup {
    private static View shown;

    private EmojiChatPopup() {
    }

    public static View shown() {
        return shown;
    }

    public static void setShown(View popup) {
        shown = popup;
    }

    public static void closePopup() {
        if (shown != null && shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
    }
}
