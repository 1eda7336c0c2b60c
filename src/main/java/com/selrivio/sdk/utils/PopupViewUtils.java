package com.selrivio.sdk.utils;

import android.view.View;
import android.view.ViewGroup;

import com.selrivio.sdk.callback.CommonCallback;

import kotlin.Unit;

/**
 * Takes SDK popups off the screen.
 */
public final class PopupViewUtils {
    private PopupViewUtils() {
    }

    /** Removes the popup from its container and hides the container. */
    public static Object removePopupView(ViewGroup container, View popup) {
        container.removeView(popup);
        container.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    /** Empties and hides the popup container, then tells the callback. */
    public static Object removePopupWithCallback(ViewGroup container, CommonCallback callback) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
        callback.call();
        return Unit.INSTANCE;
    }
}
