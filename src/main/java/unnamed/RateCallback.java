package unnamed;

import android.view.View;

import com.selrivio.tictactoe.model.Callback;

/** Closes the rate popup shown in the settings container (kind 1: from the settings popup). */
public final class RateCallback implements Callback {
    public final CallbackContext ctx;
    public final int kind;

    public RateCallback(CallbackContext ctx, int kind) {
        this.ctx = ctx;
        this.kind = kind;
    }

    @Override
    public void call(Object... args) {
        ctx.container.removeAllViews();
        ctx.container.setVisibility(View.GONE);
    }
}
