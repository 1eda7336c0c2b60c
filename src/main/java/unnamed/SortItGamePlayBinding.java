/*
 * Keeps direct references to the play screen's views. The constructor stores each reference it is
 * handed and checks nothing, so a wrong order shows up only as the wrong view being changed on
 * screen. getRoot returns the private outer ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.sortit_activity_game_play. SortItBaseGamePlayActivity looks each
 * view up itself and hands them to the constructor in this order.
 */
public final class SortItGamePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLoaderViewRoot;

  @NonNull
  public final FrameLayout bannerAdContainer;

  /**
   * These are the board layers: three FrameLayout fields that only their order in the constructor
   * keeps apart.
   */
  @NonNull
  public final FrameLayout boardBGView;

  @NonNull
  public final FrameLayout boardHintView;

  @NonNull
  public final FrameLayout boardView;

  /**
   * clHint, clRestart and clSound are ConstraintLayouts held apart from the ImageView fields
   * ivHint, ivRestart and ivSoundSortit. A change made through one reference does not reach the
   * other through this binding.
   */
  @NonNull
  public final ConstraintLayout clHint;

  @NonNull
  public final ConstraintLayout clRestart;

  @NonNull
  public final ConstraintLayout clSound;

  /**
   * A Lottie view, which plays an animation from a Lottie resource once it is started.
   */
  @NonNull
  public final LottieAnimationView congAnimView;

  @NonNull
  public final ImageView ivBackSort;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivHintDiamond;

  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final ImageView ivSoundSortit;

  @NonNull
  public final FrameLayout popupView;

  /**
   * A platform Chronometer, which counts up from its base time once started.
   */
  @NonNull
  public final Chronometer timer;

  @NonNull
  public final TextView tvBestTime;

  @NonNull
  public final TextView tvHintCount;

  @NonNull
  public final TextView tvGameModeType;

  @NonNull
  public final TextView tvSelectedBoard;

  /**
   * Twenty-one positional parameters, six of them FrameLayout and five ImageView, so a swap
   * between same-typed views compiles and runs but binds the wrong view.
   */
  public SortItGamePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLoaderViewRoot,
      @NonNull FrameLayout bannerAdContainer,
      @NonNull FrameLayout boardBGView,
      @NonNull FrameLayout boardHintView,
      @NonNull FrameLayout boardView,
      @NonNull ConstraintLayout clHint,
      @NonNull ConstraintLayout clRestart,
      @NonNull ConstraintLayout clSound,
      @NonNull LottieAnimationView congAnimView,
      @NonNull ImageView ivBackSort,
      @NonNull ImageView ivHint,
      @NonNull ImageView ivHintDiamond,
      @NonNull ImageView ivRestart,
      @NonNull ImageView ivSoundSortit,
      @NonNull FrameLayout popupView,
      @NonNull Chronometer timer,
      @NonNull TextView tvBestTime,
      @NonNull TextView tvHintCount,
      @NonNull TextView tvGameModeType,
      @NonNull TextView tvSelectedBoard) {
    this.rootView = rootView;
    this.adLoaderViewRoot = adLoaderViewRoot;
    this.bannerAdContainer = bannerAdContainer;
    this.boardBGView = boardBGView;
    this.boardHintView = boardHintView;
    this.boardView = boardView;
    this.clHint = clHint;
    this.clRestart = clRestart;
    this.clSound = clSound;
    this.congAnimView = congAnimView;
    this.ivBackSort = ivBackSort;
    this.ivHint = ivHint;
    this.ivHintDiamond = ivHintDiamond;
    this.ivRestart = ivRestart;
    this.ivSoundSortit = ivSoundSortit;
    this.popupView = popupView;
    this.timer = timer;
    this.tvBestTime = tvBestTime;
    this.tvHintCount = tvHintCount;
    this.tvGameModeType = tvGameModeType;
    this.tvSelectedBoard = tvSelectedBoard;
  }

  /**
   * Returns the stored rootView, the view a caller attaches or sets as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
