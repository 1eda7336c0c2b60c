package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of a puzzle's result card (the unblock, water sort and sort-it result layouts): the
 * result icon, the three rating stars, the title and the two buttons, next (primary) and retry
 * (secondary).
 */
public final class GameViewModel {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView secondaryButton;

  public GameViewModel(@NonNull ConstraintLayout root, @NonNull ConstraintLayout background,
      @NonNull ImageView iconView, @NonNull LinearLayout ratingLayout, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull TextView primaryButton,
      @NonNull TextView titleText, @NonNull TextView secondaryButton) {
    this.root = root;
    this.background = background;
    this.iconView = iconView;
    this.ratingLayout = ratingLayout;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
  }
}
