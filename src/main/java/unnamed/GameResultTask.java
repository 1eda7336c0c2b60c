/*
 * Runs one of two UI actions on the sort-it puzzle activity, chosen by a mode fixed at
 * construction. Mode 0 only reports that the layout is ready. Any other mode shows the win screen.
 * It plays the congratulation animation, inflates and binds the result popup, and styles it for a
 * win. It plays the win sound, logs analytics and labels the buttons. It then wires the retry and
 * next clicks, shows the popup and schedules a follow-up step half a second later. If the inflated
 * layout lacks any required view, it fails with that view's resource name instead of showing
 * anything.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.SoundManager;
import com.selrivio.tictactoe.model.SoundType;
import com.selrivio.tictactoe.model.sortit.BoardType;
import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity;

import helper.PopupPresenter;

public final class GameResultTask implements Runnable {
   public final int mode;
   public final SortItPuzzleGamePlayActivity activity;

   public GameResultTask(SortItPuzzleGamePlayActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Mode 0 only forwards to onLayoutReady; every other value, not just 1, takes the win path.
      switch (this.mode) {
         case 0: {
            int screenId = SortItPuzzleGamePlayActivity.DEFAULT_STATE;
            this.activity.onLayoutReady();
            return;
         }
         default: {
            int screenId = SortItPuzzleGamePlayActivity.DEFAULT_STATE;
            SortItPuzzleGamePlayActivity activity = this.activity;
            activity.getBinding().congAnimView.setVisibility(View.VISIBLE);
            // Plays the animation at 1.5 times its normal speed.
            activity.getBinding().congAnimView.setSpeed(1.5F);
            activity.getBinding().congAnimView.playAnimation();
            // With attachToRoot false, popupView only supplies layout params and the view is not
            // added to it here.
            View view = activity.getLayoutInflater().inflate(R.layout.sortit_game_result_layout, activity.getBinding().popupView, false);
            int missingId;

            // Binds the result popup views; breaks out with the id of the first missing view.
            findViews: {
               // missingId is set before each lookup, so a break leaves it naming the exact view
               // that was not found.
               missingId = R.id.bgResultView;
               if (ViewFinder.findChildViewById(R.id.bgResultView, view) == null) {
                  break findViews;
               }
               // Assumes the inflated root is a ConstraintLayout; any other root type throws
               // ClassCastException here.
               ConstraintLayout root = (ConstraintLayout) view;
               missingId = R.id.ivResultStatus;
               ImageView resultStatus = (ImageView) ViewFinder.findChildViewById(R.id.ivResultStatus, view);
               if (resultStatus == null) {
                  break findViews;
               }
               missingId = R.id.leftSpace;
               // leftSpace and rightSpace are only checked for presence and are not kept.
               if (ViewFinder.findChildViewById(R.id.leftSpace, view) == null) {
                  break findViews;
               }
               missingId = R.id.llRating;
               LinearLayout rating = (LinearLayout) ViewFinder.findChildViewById(R.id.llRating, view);
               if (rating == null) {
                  break findViews;
               }
               missingId = R.id.rightSpace;
               if (ViewFinder.findChildViewById(R.id.rightSpace, view) == null) {
                  break findViews;
               }
               missingId = R.id.star_1;
               ImageView star1 = (ImageView) ViewFinder.findChildViewById(R.id.star_1, view);
               if (star1 == null) {
                  break findViews;
               }
               missingId = R.id.star_2;
               ImageView star2 = (ImageView) ViewFinder.findChildViewById(R.id.star_2, view);
               if (star2 == null) {
                  break findViews;
               }
               missingId = R.id.star_3;
               ImageView star3 = (ImageView) ViewFinder.findChildViewById(R.id.star_3, view);
               if (star3 == null) {
                  break findViews;
               }
               missingId = R.id.tvNextCTA;
               TextView nextButton = (TextView) ViewFinder.findChildViewById(R.id.tvNextCTA, view);
               if (nextButton == null) {
                  break findViews;
               }
               missingId = R.id.tvResultText;
               TextView resultText = (TextView) ViewFinder.findChildViewById(R.id.tvResultText, view);
               if (resultText == null) {
                  break findViews;
               }
               missingId = R.id.tvRetryCTA;
               TextView retryButton = (TextView) ViewFinder.findChildViewById(R.id.tvRetryCTA, view);
               if (retryButton == null) {
                  break findViews;
               }

               // The root is passed twice, once as the root and once as the background view.
               GameViewModel resultViews = new GameViewModel(root, root, resultStatus, rating, star1, star2, star3, nextButton, resultText, retryButton);
               retryButton.setBackground(activity.getResources().getDrawable(R.drawable.btn_primary_sortit));
               nextButton.setBackground(activity.getResources().getDrawable(R.drawable.btn_primary_sortit));
               resultText.setTextColor(activity.getResources().getColor(R.color.white));
               retryButton.setTextColor(activity.getResources().getColor(R.color.sortit_btn_text));
               nextButton.setTextColor(activity.getResources().getColor(R.color.sortit_btn_text));
               // The status image is hidden, then gets its drawable below; nothing in this method
               // makes it visible again.
               resultStatus.setVisibility(View.INVISIBLE);
               SoundManager.INSTANCE.playBeep(activity, SoundType.WIN_PUZZLE);
               resultStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.watersort_thumbs_up));
               resultText.setText(activity.getString(R.string.you_won));
               activity.logAttempt("solved");

               GameAnalytics tracker = GameAnalytics.instance;
               // Labels are built from the board type's description; with a description d this
               // logs "Won_d", then "GameResult_Won_d" as event, label and value.
               tracker.logCategoryEvent("GameResult_SortIt", "GameResult_SortIt", "GameResult_Won_SortIt", StringFormatter.join("Won_", activity.getBoard().boardType.description()));
               String wonEvent = StringFormatter.join("GameResult_Won_", activity.getBoard().boardType.description());
               String wonEventLabel = StringFormatter.join("GameResult_Won_", activity.getBoard().boardType.description());
               tracker.logSelectContent(wonEvent, wonEventLabel, "GameResult_Won_" + activity.getBoard().boardType.description());
               // Logs the first-result events only while the flag is unset, then sets it, so only
               // the first win with the flag clear is counted.
               if (!GameAnalytics.getFlag(activity, "FIRSTTIME_SINGLEPLAYER_RESULT")) {
                  tracker.logCategoryEvent("FirstGameResult_SortIt", "FirstGameResult_SortIt", "FirstGameResult_Won_SortIt", StringFormatter.join("Won_", activity.getBoard().boardType.description()));
                  String firstWonEvent = StringFormatter.join("FirstGameResult_Won_", activity.getBoard().boardType.description());
                  String firstWonEventLabel = StringFormatter.join("FirstGameResult_Won_", activity.getBoard().boardType.description());
                  tracker.logSelectContent(firstWonEvent, firstWonEventLabel, "FirstGameResult_Won_" + activity.getBoard().boardType.description());
                  GameAnalytics.setFlagTrue(activity, "FIRSTTIME_SINGLEPLAYER_RESULT");
               }

               retryButton.setText(activity.getString(R.string.btn_Retry));
               BoardType.Companion companion = BoardType.Companion;
               // Shows "finish" only when the selected board has no next board and its selected
               // level has no next level; otherwise "next".
               if (companion.selectedBoard().nextBoard() == null && companion.selectedBoard().selectedLevel().nextLevel() == null) {
                  nextButton.setText(activity.getString(R.string.finish));
               } else {
                  nextButton.setText(activity.getString(R.string.btn_Next));
               }
               // The retry listener uses mode 0 and the next listener mode 1, both sharing the
               // bound views and the activity.
               retryButton.setOnClickListener(new SortItClickListener(resultViews, activity, 0));
               nextButton.setOnClickListener(new SortItClickListener(resultViews, activity, 1));
               FrameLayout popupContainer = activity.getBinding().popupView;
               // The popup is shown with the sort-it card and close-button drawables; closing runs
               // SortItPuzzleAction with mode 1.
               PopupHelper.INSTANCE.showPopup(activity, popupContainer, root, false, false, R.drawable.popup_card_bg_sortit, R.drawable.ic_close_btn_sortit, new SortItPuzzleAction(activity, 1));
               PopupPresenter.animateIn(root);
               // The container is made visible after the popup is placed and its entry animation
               // started.
               activity.getBinding().popupView.setVisibility(View.VISIBLE);
               // Schedules the follow-up step 500 ms later on the root view's message queue, with
               // the bound views and the activity.
               root.postDelayed(new DelayedRunnable(resultViews, 1, activity, 8), 500L);
               return;
            }

            // Reached only through a break above. If star_2 is missing, the message ends with
            // star_2's full resource name.
            ErrorThrower.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
         }
      }
   }

}
