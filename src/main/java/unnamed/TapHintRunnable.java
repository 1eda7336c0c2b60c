/*
 * Places a hand hint image near an anchor view, shows it, and saves a preference flag recording
 * that the tap hint was shown. Does nothing once the activity is finishing or destroyed, or the
 * hint was dismissed. A failure while saving the preference is reported to the crash reporter and
 * logged, not thrown.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.selrivio.tictactoe.view.activity.TicTacToeChallengeActivity;

import java.util.Collections;
import java.util.Map;

public final class TapHintRunnable implements Runnable
    {
        public final float offsetY;
        public final View anchorView;
        public final float offsetX;
        public final ImageView hintImage;
        public final TicTacToeChallengeActivity activity;

        public TapHintRunnable(TicTacToeChallengeActivity activity, ImageView hintImage, float offsetX, View anchorView, float offsetY)
        {
            this.activity = activity;
            this.hintImage = hintImage;
            this.offsetX = offsetX;
            this.anchorView = anchorView;
            this.offsetY = offsetY;
        }

        @Override
        public final void run()
        {
            if (activity.isFinishing() || activity.isDestroyed() || activity.getHintDismissed()) {
                return;
            }
            // The image is centered horizontally at 45% of the anchor's width past offsetX.
            float handX = offsetX + anchorView.getWidth() * 0.45f;
            hintImage.setTranslationX(handX - hintImage.getWidth() / 2f);
            double angleRad = Math.toRadians(Math.abs(-30.0f));
            // Subtracts the image height times (1 - cos 30°), about 0.134 of the height; a 100 px
            // image moves up about 13.4 px.
            float bias = (float) hintImage.getHeight() * (float) (1.0 - Math.cos(angleRad));
            hintImage.setTranslationY(offsetY + anchorView.getHeight() * 0.45f - bias);
            hintImage.setVisibility(View.VISIBLE);
            ClickTracker.track(hintImage);
            try {
                SharedPreferences prefs = activity.getSharedPreferences("pref_table", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("PREF_CHALLENGE_TAP_HINT_SHOWN", true);
                // apply returns without waiting for the preference to be written to disk.
                editor.apply();
            } catch (Exception e) {
                String simpleName = AdInfoUtils.class.getSimpleName();
                ErrorContext core = CrashReporter.getInstance().core;
                ErrorHandler.recordException(core, e, core.workers.common);
                Log.e(simpleName, "", e);
            }
        }
    }
