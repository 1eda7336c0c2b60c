/*
 * Carries the sudoku result popup's thirteen views as plain final fields; it inflates, finds and
 * checks nothing itself.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of R.layout.sudoku_game_result_layout, the sudoku result popup; the screen
 * looks them up and hands them over.
 */
public final class ResultLayoutBinding {
  /**
   * The popup's top-level view, kept apart from rootLayout, which is a separate field filled by
   * the caller.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * clAllStatistics and tvAllStatistics are separate views, one a container and one a text.
   */
  @NonNull
  public final ConstraintLayout clAllStatistics;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clResultPopup;

  /**
   * Lottie view for the celebration; this holder neither starts nor stops it.
   */
  @NonNull
  public final LottieAnimationView congAnimView;

  @NonNull
  public final ImageView ivResultStatus;

  @NonNull
  public final TextView tvAllStatistics;

  @NonNull
  public final TextView tvContinueCta;

  @NonNull
  public final TextView tvResultText;

  @NonNull
  public final TextView tvSelectedLevel;

  /**
   * tvWinWithMistakes and tvWinWithNoMistakes are two distinct text views, both always present.
   */
  @NonNull
  public final TextView tvWinWithMistakes;

  @NonNull
  public final TextView tvWinWithNoMistakes;

  @NonNull
  public final TextView tvWinTime;

  public ResultLayoutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clAllStatistics,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout clResultPopup,
      @NonNull LottieAnimationView congAnimView, @NonNull ImageView ivResultStatus,
      @NonNull TextView tvAllStatistics, @NonNull TextView tvContinueCta,
      @NonNull TextView tvResultText, @NonNull TextView tvSelectedLevel,
      @NonNull TextView tvWinWithMistakes, @NonNull TextView tvWinWithNoMistakes,
      @NonNull TextView tvWinTime) {
    this.root = root;
    this.clAllStatistics = clAllStatistics;
    this.rootLayout = rootLayout;
    this.clResultPopup = clResultPopup;
    this.congAnimView = congAnimView;
    this.ivResultStatus = ivResultStatus;
    this.tvAllStatistics = tvAllStatistics;
    this.tvContinueCta = tvContinueCta;
    this.tvResultText = tvResultText;
    this.tvSelectedLevel = tvSelectedLevel;
    this.tvWinWithMistakes = tvWinWithMistakes;
    this.tvWinWithNoMistakes = tvWinWithNoMistakes;
    this.tvWinTime = tvWinTime;
  }
}
