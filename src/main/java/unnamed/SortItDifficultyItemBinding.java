/*
 * Keeps direct references to one difficulty tile's views. The constructor only stores the views it
 * is given, in parameter order, and getRoot returns the tile's outer ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.sortit_difficulty_item, one difficulty tile of the SortIt selection
 * screen with its best time and win count.
 */
public final class SortItDifficultyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgDifficultyMode;

  /**
   * Typed only as View, so callers can use View methods on it but nothing specific to an image or
   * a text.
   */
  @NonNull
  public final View fgDifficultyMode;

  @NonNull
  public final ImageView ivDifficultyMeter;

  @NonNull
  public final ImageView ivDifficultySelected;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvWinCount;

  /**
   * Three ImageView and three TextView parameters share types, so swapping two of the same type
   * compiles but binds the wrong view.
   */
  public SortItDifficultyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgDifficultyMode,
      @NonNull View fgDifficultyMode,
      @NonNull ImageView ivDifficultyMeter,
      @NonNull ImageView ivDifficultySelected,
      @NonNull TextView tvDifficulty,
      @NonNull TextView tvRecordCount,
      @NonNull TextView tvWinCount) {
    this.rootView = rootView;
    this.bgDifficultyMode = bgDifficultyMode;
    this.fgDifficultyMode = fgDifficultyMode;
    this.ivDifficultyMeter = ivDifficultyMeter;
    this.ivDifficultySelected = ivDifficultySelected;
    this.tvDifficulty = tvDifficulty;
    this.tvRecordCount = tvRecordCount;
    this.tvWinCount = tvWinCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
