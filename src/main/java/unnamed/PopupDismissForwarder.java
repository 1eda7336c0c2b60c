/*
 * Passes a PopupWindow's dismiss event to the presenter through handleDismiss, adding no other
 * logic.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissForwarder implements PopupWindow.OnDismissListener {
    public final PopupPresenter presenter;

    public PopupDismissForwarder(PopupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onDismiss() {
        this.presenter.handleDismiss();
    }
}
