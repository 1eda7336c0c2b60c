package unnamed;

import com.selrivio.tictactoe.model.Callback;
import com.selrivio.tictactoe.view.activity.TicTacToeDashboardActivity;

/**
 * Callbacks of the TicTacToe home's popups. Kind 3 is the settings popup's: any type but a
 * non-zero one closes it and clears the dim background the settings click set on the container.
 */
public final class DashboardClickAction implements Callback {
    public final TicTacToeDashboardActivity dashboard;
    public final int kind;

    public DashboardClickAction(TicTacToeDashboardActivity dashboard, int kind) {
        this.dashboard = dashboard;
        this.kind = kind;
    }

    @Override
    public void call(Object... args) {
        int type = args.length > 0 && args[0] instanceof Integer ? (Integer) args[0] : 0;
        if (kind == 3 && type == 0) {
            dashboard.hidePopup(false);
            dashboard.binding.popupContainer.setBackgroundResource(0);
        }
    }
}
