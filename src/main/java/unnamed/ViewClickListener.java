package unnamed;

import android.content.Context;
import android.view.View;

import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.Callback;

/**
 * Rate popup clicks on a target: kind 13 turns the popup (the target view) from its rate panel to
 * its feedback panel; kind 14 closes through the target callback.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final View view;
    public final Context context;
    public final Object target;
    public final int kind;

    public ViewClickListener(View view, Context context, Object target, int kind) {
        this.view = view;
        this.context = context;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 13) {
            View popup = (View) target;
            popup.findViewById(R.id.clRate).setVisibility(View.INVISIBLE);
            popup.findViewById(R.id.clFeedback).setVisibility(View.VISIBLE);
        } else {
            ((Callback) target).call();
        }
    }
}
