/*
 * Runs one action against the water-sort game screen, chosen by kind when the task is built and
 * posted. Kind 1 fills and shows the result popup and reschedules this class as kind 2 to hide the
 * win animation later. Kinds 3 and 4 carry the load arguments and holder; the argument order of
 * the constructor used decides which of the two is built. Other kinds carry only the activity.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.SoundManager;
import com.selrivio.tictactoe.model.SoundType;
import com.selrivio.tictactoe.model.watersort.DifficultyLevel;
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity;

/**
 * kind 0 sets up the screen. kind 1 shows the win result popup. kind 3 loads the puzzle into the
 * holder off the main thread, kind 4 closes the screen when that load failed. Any other value
 * hides the win animation; the kind 1 branch posts kind 2 for that.
 */
public final class PuzzleResultTask implements Runnable {
    /**
     * Fixed at construction; the constructor taking an int accepts any value, and every value
     * without its own case falls to the hide-animation branch.
     */
    public final int kind;
    public final WaterSortPuzzleGamePlayActivity activity;

    @Override
    public final void run() {
        WaterSortPuzzleGamePlayActivity waterSortPuzzleGamePlayActivity = this.activity;
        switch (this.kind) {
            case 0:
                waterSortPuzzleGamePlayActivity.onLayoutChanged();
                break;
            case 1:
                // Inflated with attachToRoot false, so the view has no parent until the popup
                // places it in the container.
                View view = waterSortPuzzleGamePlayActivity.getLayoutInflater().inflate(
                        R.layout.watersort_game_result_layout,
                        (FrameLayout) waterSortPuzzleGamePlayActivity.getBinding().gameContainer, false);
                // Id of the first required child view that could not be found.
                int missingId = R.id.bgResultView;
                // Each required child is looked up in turn; the first one absent leaves missingId
                // naming it, e.g. a missing llRating leaves R.id.llRating, and control drops to
                // the failure below.
                if (ViewFinder.findChildViewById(R.id.bgResultView, view) != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    missingId = R.id.ivResultStatus;
                    ImageView resultThumbView = (ImageView) ViewFinder.findChildViewById(R.id.ivResultStatus, view);
                    if (resultThumbView != null) {
                        missingId = R.id.leftSpace;
                        if (ViewFinder.findChildViewById(R.id.leftSpace, view) != null) {
                            missingId = R.id.llRating;
                            LinearLayout ratingLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.llRating, view);
                            if (ratingLayout != null) {
                                missingId = R.id.rightSpace;
                                if (ViewFinder.findChildViewById(R.id.rightSpace, view) != null) {
                                    missingId = R.id.star_1;
                                    ImageView star1 = (ImageView) ViewFinder.findChildViewById(R.id.star_1, view);
                                    if (star1 != null) {
                                        missingId = R.id.star_2;
                                        ImageView star2 = (ImageView) ViewFinder.findChildViewById(R.id.star_2, view);
                                        if (star2 != null) {
                                            missingId = R.id.star_3;
                                            ImageView star3 = (ImageView) ViewFinder.findChildViewById(R.id.star_3, view);
                                            if (star3 != null) {
                                                missingId = R.id.tvNextCTA;
                                                TextView btnNextLevel = (TextView) ViewFinder.findChildViewById(R.id.tvNextCTA, view);
                                                if (btnNextLevel != null) {
                                                    missingId = R.id.tvResultText;
                                                    TextView resultTitle = (TextView) ViewFinder.findChildViewById(R.id.tvResultText, view);
                                                    if (resultTitle != null) {
                                                        missingId = R.id.tvRetryCTA;
                                                        TextView btnRetry = (TextView) ViewFinder.findChildViewById(R.id.tvRetryCTA, view);
                                                        if (btnRetry != null) {
                                                            GameViewModel gameViewModelBind = new GameViewModel(constraintLayout,
                                                                    constraintLayout, resultThumbView, ratingLayout, star1, star2,
                                                                    star3, btnNextLevel, resultTitle, btnRetry);
                                                            SoundManager.INSTANCE.playBeep(waterSortPuzzleGamePlayActivity,
                                                                    SoundType.WIN_PUZZLE);
                                                            // 4 is View.INVISIBLE: the icon keeps its layout
                                                            // space while hidden.
                                                            resultThumbView.setVisibility(4);
                                                            resultThumbView.setImageDrawable(waterSortPuzzleGamePlayActivity
                                                                    .getResources().getDrawable(R.drawable.watersort_thumbs_up));
                                                            resultTitle.setText(waterSortPuzzleGamePlayActivity.getString(R.string.you_won));
                                                            waterSortPuzzleGamePlayActivity.logGameEvent("solved");
                                                            GameAnalytics gameAnalytics = GameAnalytics.instance;
                                                            DifficultyLevel.Companion companion = DifficultyLevel.Companion;
                                                            // The event label is the level description, an
                                                            // underscore and the puzzle number, e.g. description
                                                            // X with puzzle 12 gives "X_12".
                                                            String levelDescription = companion.selectedLevel().description();
                                                            String levelDescription2 = companion.selectedLevel().description();
                                                            GameController2 controller = waterSortPuzzleGamePlayActivity.gameController;
                                                            gameAnalytics.logCategoryEvent("GamePuzzleWon_WaterSort",
                                                                    "GamePlayScreen_WaterSort", levelDescription,
                                                                    levelDescription2 + "_" + controller.puzzleNumber);
                                                            // Logged only while the flag is unset, then the flag
                                                            // is set, so this event fires once per install data.
                                                            if (!GameAnalytics.getFlag(waterSortPuzzleGamePlayActivity,
                                                                    "FIRSTTIME_SINGLEPLAYER_RESULT")) {
                                                                String levelDescription3 = companion.selectedLevel().description();
                                                                GameController2 controller2 = waterSortPuzzleGamePlayActivity.gameController;
                                                                gameAnalytics.logCategoryEvent("FirstPuzzleResult_WaterSort",
                                                                        "GamePlayScreen_WaterSort",
                                                                        levelDescription3 + "_" + controller2.puzzleNumber,
                                                                        "GamePuzzleWon_WaterSort");
                                                                GameAnalytics.setFlagTrue(waterSortPuzzleGamePlayActivity,
                                                                        "FIRSTTIME_SINGLEPLAYER_RESULT");
                                                            }
                                                            String nextLevelId = waterSortPuzzleGamePlayActivity.gameController.nextPuzzleId;
                                                            // A next puzzle id that is null or empty means this
                                                            // was the last puzzle, so the button reads the
                                                            // finish text instead of next.
                                                            btnNextLevel.setText(nextLevelId != null && nextLevelId.length() != 0
                                                                    ? waterSortPuzzleGamePlayActivity.getString(R.string.btn_Next)
                                                                    : waterSortPuzzleGamePlayActivity.getString(R.string.finish));
                                                            // Retry and next share the same view binding and
                                                            // differ only in the listener kind, 0 or 1.
                                                            btnRetry.setOnClickListener(new WaterSortClickListener(gameViewModelBind,
                                                                    waterSortPuzzleGamePlayActivity, 0));
                                                            btnNextLevel.setOnClickListener(new WaterSortClickListener(gameViewModelBind,
                                                                    waterSortPuzzleGamePlayActivity, 1));
                                                            constraintLayout.postDelayed(new DispatchRunnable3(gameViewModelBind,
                                                                    waterSortPuzzleGamePlayActivity, 27), 500L);
                                                            ((FrameLayout) waterSortPuzzleGamePlayActivity.getBinding().gameContainer)
                                                                    .removeAllViews();
                                                            FrameLayout gameContainer = (FrameLayout) waterSortPuzzleGamePlayActivity
                                                                    .getBinding().gameContainer;
                                                            PopupHelper.INSTANCE.showPopup(waterSortPuzzleGamePlayActivity, gameContainer,
                                                                    constraintLayout, false, false,
                                                                    R.drawable.popup_card_bg_watersort,
                                                                    R.drawable.ic_close_btn_watersort,
                                                                    new PopupDismissAction(waterSortPuzzleGamePlayActivity, 3));
                                                            PopupController.show(constraintLayout);
                                                            ((FrameLayout) waterSortPuzzleGamePlayActivity.getBinding().gameContainer)
                                                                    .setVisibility(0);
                                                            ((LottieAnimationView) waterSortPuzzleGamePlayActivity.getBinding().winAnimation)
                                                                    .setVisibility(0);
                                                            ((LottieAnimationView) waterSortPuzzleGamePlayActivity.getBinding().winAnimation)
                                                                    .setSpeed(1.5f);
                                                            ((LottieAnimationView) waterSortPuzzleGamePlayActivity.getBinding().winAnimation)
                                                                    .playAnimation();
                                                            ((LottieAnimationView) waterSortPuzzleGamePlayActivity.getBinding().winAnimation)
                                                                    .postDelayed(new PuzzleResultTask(waterSortPuzzleGamePlayActivity, 2),
                                                                            1800L);
                                                            // Returning here skips the missing-view failure that
                                                            // follows the lookup chain.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the full resource name of the missing id, ending in "id/"
                // and the entry, e.g. "id/tvRetryCTA".
                ErrorThrower.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                break;
            case 3:
                // Touches no views, only fills holder.value, so this kind needs a holder and is
                // built with the six-argument constructor whose holder comes last.
                holder.value = waterSortPuzzleGamePlayActivity.loadPuzzleState(resumeGame, freshStart, firstGameHint, puzzleId);
                break;
            case 4:
                // Closing the activity ends the screen without starting a game.
                waterSortPuzzleGamePlayActivity.finish();
                break;
            default:
                ((LottieAnimationView) waterSortPuzzleGamePlayActivity.getBinding().winAnimation).setVisibility(8);
                break;
        }
    }

    /**
     * Leaves holder null and the load arguments unset, so it fits every kind except 3, whose
     * holder.value write would throw NullPointerException.
     */
    public PuzzleResultTask(WaterSortPuzzleGamePlayActivity waterSortPuzzleGamePlayActivity, int i) {
        this.kind = i;
        this.activity = waterSortPuzzleGamePlayActivity;
        this.holder = null;
        this.resumeGame = false;
        this.freshStart = false;
        this.firstGameHint = false;
        this.puzzleId = null;
    }

    /** The holder the load fills and the game start reads, and what the load is asked for. */
    public final ActivityHolder holder;
    public final boolean resumeGame, freshStart, firstGameHint;
    public final String puzzleId;

    /** Kind 3, run off the main thread: loads the puzzle to play into holder. */
    public PuzzleResultTask(WaterSortPuzzleGamePlayActivity activity, boolean resumeGame, boolean freshStart,
            boolean firstGameHint, String puzzleId, ActivityHolder holder) {
        this.kind = 3;
        this.activity = activity;
        this.holder = holder;
        this.resumeGame = resumeGame;
        this.freshStart = freshStart;
        this.firstGameHint = firstGameHint;
        this.puzzleId = puzzleId;
    }

    /** Kind 4, on the main thread when the load failed: the screen closes. */
    public PuzzleResultTask(WaterSortPuzzleGamePlayActivity activity, ActivityHolder holder, boolean resumeGame,
            boolean freshStart, boolean firstGameHint, String puzzleId) {
        this.kind = 4;
        this.activity = activity;
        this.holder = holder;
        this.resumeGame = resumeGame;
        this.freshStart = freshStart;
        this.firstGameHint = firstGameHint;
        this.puzzleId = puzzleId;
    }
}
