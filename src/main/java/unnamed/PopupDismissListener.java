/*
 * Used as a PopupWindow dismiss callback: when the popup closes, it removes a global-layout
 * listener from the view tree of the popup's anchor view, so that listener no longer fires for a
 * closed popup.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ListPopupWindow popup;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public PopupDismissListener(ListPopupWindow menuPopup, ViewTreeObserver.OnGlobalLayoutListener popupLayoutListener) {
        this.popup = menuPopup;
        this.layoutListener = popupLayoutListener;
    }

    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.popup.getAnchorView().getViewTreeObserver();
        // The observer is checked for null before the listener is removed from the anchor's
        // current tree observer.
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
