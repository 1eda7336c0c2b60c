package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.selrivio.tictactoe.model.Callback;

/**
 * The rate popup's buttons. Mode 0 ("Rate us") records that the user rated (PREF_RATE_GIVEN) and
 * opens the app's store page; mode 1 (already rated) and mode 2 (ask me later) only close. Every
 * mode ends with the callback.
 */
public final class RatePopupClickListener implements View.OnClickListener {
    public final View view;
    public final Context context;
    public final Callback callback;
    public final int mode;

    public RatePopupClickListener(View view, Context context, Callback callback, int mode) {
        this.view = view;
        this.context = context;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            context.getSharedPreferences("pref_table", 0).edit().putBoolean("PREF_RATE_GIVEN", true).apply();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("RatePopupClickListener", "", e);
            }
        }
        callback.call();
    }
}
