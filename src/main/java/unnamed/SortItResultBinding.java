package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.sortit_game_result_layout, the SortIt win popup: the card, the
 * result image, the stars, the result text and the retry and next buttons.
 */
public final class SortItResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ImageView ivResultStatus;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final TextView tvNextCta;

  @NonNull
  public final TextView tvResultText;

  @NonNull
  public final TextView tvRetryCta;

  public SortItResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card,
      @NonNull ImageView ivResultStatus,
      @NonNull LinearLayout llRating,
      @NonNull ImageView star1,
      @NonNull ImageView star2,
      @NonNull ImageView star3,
      @NonNull TextView tvNextCta,
      @NonNull TextView tvResultText,
      @NonNull TextView tvRetryCta) {
    this.rootView = rootView;
    this.card = card;
    this.ivResultStatus = ivResultStatus;
    this.llRating = llRating;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.tvNextCta = tvNextCta;
    this.tvResultText = tvResultText;
    this.tvRetryCta = tvRetryCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
