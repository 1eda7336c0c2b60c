/*
 * Keeps direct references to the selection screen's views so callers reach them without lookups.
 * The constructor stores only what it is given and checks nothing, so the views must come from one
 * inflated layout, in parameter order. getRoot returns the private outer ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.sortit_activity_difficulty_selection: the board and difficulty rows,
 * the start button and the ad containers.
 */
public final class SortItDifficultySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * adLoaderViewRoot and bannerAdContainer are both FrameLayout, so only their order in the
   * constructor tells them apart.
   */
  @NonNull
  public final FrameLayout adLoaderViewRoot;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ImageView ivBackSort;

  /**
   * llDifficulty and llDifficultyMode are both LinearLayout, just as svDifficulty and
   * svDifficultyMode are both HorizontalScrollView; within each pair only parameter order keeps
   * the two apart.
   */
  @NonNull
  public final LinearLayout llDifficulty;

  @NonNull
  public final LinearLayout llDifficultyMode;

  @NonNull
  public final HorizontalScrollView svDifficulty;

  @NonNull
  public final HorizontalScrollView svDifficultyMode;

  @NonNull
  public final TextView tvDifficultyLevel;

  @NonNull
  public final TextView tvDifficultyMode;

  /**
   * A TextView rather than a Button, so it responds only to the View click handling a caller sets
   * on it.
   */
  @NonNull
  public final TextView tvStartGameCTA;

  public SortItDifficultySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLoaderViewRoot,
      @NonNull FrameLayout bannerAdContainer,
      @NonNull ImageView ivBackSort,
      @NonNull LinearLayout llDifficulty,
      @NonNull LinearLayout llDifficultyMode,
      @NonNull HorizontalScrollView svDifficulty,
      @NonNull HorizontalScrollView svDifficultyMode,
      @NonNull TextView tvDifficultyLevel,
      @NonNull TextView tvDifficultyMode,
      @NonNull TextView tvStartGameCTA) {
    this.rootView = rootView;
    this.adLoaderViewRoot = adLoaderViewRoot;
    this.bannerAdContainer = bannerAdContainer;
    this.ivBackSort = ivBackSort;
    this.llDifficulty = llDifficulty;
    this.llDifficultyMode = llDifficultyMode;
    this.svDifficulty = svDifficulty;
    this.svDifficultyMode = svDifficultyMode;
    this.tvDifficultyLevel = tvDifficultyLevel;
    this.tvDifficultyMode = tvDifficultyMode;
    this.tvStartGameCTA = tvStartGameCTA;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
