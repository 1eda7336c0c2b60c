package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MenuPopup popup;
    public final PopupLayoutListener layoutListener;

    public PopupDismissListener(MenuPopup menuPopup, PopupLayoutListener popupLayoutListener) {
        this.popup = menuPopup;
        this.layoutListener = popupLayoutListener;
    }

    /**
     * Detaches the layout listener once the popup is gone so it stops firing for the anchor; a
     * null observer is skipped.
     */
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.popup.anchorView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
