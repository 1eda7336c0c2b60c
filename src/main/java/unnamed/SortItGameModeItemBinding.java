/*
 * Keeps direct references to one board-size tile's views. The constructor stores them in parameter
 * order without checks, and getRoot returns the outer ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.sortit_game_mode_item, one board-size tile of the SortIt
 * selection screen.
 */
public final class SortItGameModeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgGameMode;

  /**
   * Typed only as View, so callers reach it only through View methods.
   */
  @NonNull
  public final View fgGameMode;

  @NonNull
  public final ImageView ivGameModeIcon;

  @NonNull
  public final ImageView ivGameModeSelected;

  @NonNull
  public final TextView tvGameMode;

  /**
   * bgGameMode, ivGameModeIcon and ivGameModeSelected are all ImageView, so swapping any two
   * compiles but binds the wrong view.
   */
  public SortItGameModeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgGameMode,
      @NonNull View fgGameMode,
      @NonNull ImageView ivGameModeIcon,
      @NonNull ImageView ivGameModeSelected,
      @NonNull TextView tvGameMode) {
    this.rootView = rootView;
    this.bgGameMode = bgGameMode;
    this.fgGameMode = fgGameMode;
    this.ivGameModeIcon = ivGameModeIcon;
    this.ivGameModeSelected = ivGameModeSelected;
    this.tvGameMode = tvGameMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
