/*
 * Groups the views of the difficulty selection screen into final fields. The only way to build it
 * is the public constructor, which stores each of its 46 arguments as given. It finds no views
 * itself, inflates nothing and checks nothing, so the caller owns the lookups and the order of the
 * arguments. getRoot returns the rootView argument, and unlike the computer game binding the class
 * does not implement ViewBinding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the views of R.layout.tictactoe_activity_difficulty_selection. The difficulty screen
 * looks each view up itself and hands them to the constructor; the root also stands as rootLayout.
 */
public final class TictactoeActivityDifficultySelectionBinding {
  /**
   * Returned by getRoot; stored separately from rootLayout, and nothing here checks that the two
   * are the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * adLoaderViewRoot and bannerAdContainer are both FrameLayouts here, whereas the statistics
   * binding types its bannerAdContainer as a LinearLayout.
   */
  @NonNull
  public final FrameLayout adLoaderViewRoot;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ImageView bgEasyMode;

  @NonNull
  public final ImageView bgHardMode;

  @NonNull
  public final ImageView bgMediumMode;

  /**
   * Typed as a plain View, so any view class may be passed here.
   */
  @NonNull
  public final View boardThemeView;

  @NonNull
  public final Button btnOnDifficultyNext;

  @NonNull
  public final ConstraintLayout clEasy;

  @NonNull
  public final ConstraintLayout clHard;

  @NonNull
  public final ConstraintLayout clMedium;

  /**
   * Only assigned from its own parameter; getRoot reads rootView instead.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Group; its visibility and elevation settings apply to every view it
   * references rather than to a view of its own.
   */
  @NonNull
  public final Group difficultyLevelViews;

  @NonNull
  public final ImageView ivBoardNext;

  @NonNull
  public final ImageView ivBoardPrev;

  @NonNull
  public final ImageView ivDifficultyClose;

  @NonNull
  public final ImageView ivEasySelected;

  @NonNull
  public final ImageView ivHardSelected;

  @NonNull
  public final ImageView ivMediumSelected;

  @NonNull
  public final FrameLayout popupView;

  @NonNull
  public final TextView tvBoardTheme;

  @NonNull
  public final TextView tvBoardTypeSelect;

  @NonNull
  public final TextView tvDifficultyLevelSelect;

  @NonNull
  public final TextView tvDifficultyTitle;

  /**
   * Each of the three levels has seven text views: a title, then Draw, Lose and Win labels, each
   * followed by its Count view, in the same order in the parameter list.
   */
  @NonNull
  public final TextView tvEasy;

  @NonNull
  public final TextView tvEasyDraw;

  @NonNull
  public final TextView tvEasyDrawCount;

  @NonNull
  public final TextView tvEasyLose;

  @NonNull
  public final TextView tvEasyLoseCount;

  @NonNull
  public final TextView tvEasyWin;

  @NonNull
  public final TextView tvEasyWinCount;

  @NonNull
  public final TextView tvHard;

  @NonNull
  public final TextView tvHardDraw;

  @NonNull
  public final TextView tvHardDrawCount;

  @NonNull
  public final TextView tvHardLose;

  @NonNull
  public final TextView tvHardLoseCount;

  @NonNull
  public final TextView tvHardWin;

  @NonNull
  public final TextView tvHardWinCount;

  @NonNull
  public final TextView tvMedium;

  @NonNull
  public final TextView tvMediumDraw;

  @NonNull
  public final TextView tvMediumDrawCount;

  @NonNull
  public final TextView tvMediumLose;

  @NonNull
  public final TextView tvMediumLoseCount;

  @NonNull
  public final TextView tvMediumWin;

  @NonNull
  public final TextView tvMediumWinCount;

  /**
   * A ViewPager2; its pages come from whatever adapter the caller sets, and none is set here.
   */
  @NonNull
  public final ViewPager2 vpBoardVariants;

  public TictactoeActivityDifficultySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLoaderViewRoot,
      @NonNull FrameLayout bannerAdContainer,
      @NonNull ImageView bgEasyMode,
      @NonNull ImageView bgHardMode,
      @NonNull ImageView bgMediumMode,
      @NonNull View boardThemeView,
      @NonNull Button btnOnDifficultyNext,
      @NonNull ConstraintLayout clEasy,
      @NonNull ConstraintLayout clHard,
      @NonNull ConstraintLayout clMedium,
      @NonNull ConstraintLayout rootLayout,
      @NonNull Group difficultyLevelViews,
      @NonNull ImageView ivBoardNext,
      @NonNull ImageView ivBoardPrev,
      @NonNull ImageView ivDifficultyClose,
      @NonNull ImageView ivEasySelected,
      @NonNull ImageView ivHardSelected,
      @NonNull ImageView ivMediumSelected,
      @NonNull FrameLayout popupView,
      @NonNull TextView tvBoardTheme,
      @NonNull TextView tvBoardTypeSelect,
      @NonNull TextView tvDifficultyLevelSelect,
      @NonNull TextView tvDifficultyTitle,
      @NonNull TextView tvEasy,
      @NonNull TextView tvEasyDraw,
      @NonNull TextView tvEasyDrawCount,
      @NonNull TextView tvEasyLose,
      @NonNull TextView tvEasyLoseCount,
      @NonNull TextView tvEasyWin,
      @NonNull TextView tvEasyWinCount,
      @NonNull TextView tvHard,
      @NonNull TextView tvHardDraw,
      @NonNull TextView tvHardDrawCount,
      @NonNull TextView tvHardLose,
      @NonNull TextView tvHardLoseCount,
      @NonNull TextView tvHardWin,
      @NonNull TextView tvHardWinCount,
      @NonNull TextView tvMedium,
      @NonNull TextView tvMediumDraw,
      @NonNull TextView tvMediumDrawCount,
      @NonNull TextView tvMediumLose,
      @NonNull TextView tvMediumLoseCount,
      @NonNull TextView tvMediumWin,
      @NonNull TextView tvMediumWinCount,
      @NonNull ViewPager2 vpBoardVariants) {
    // Plain assignments in parameter order; no view is copied, measured or attached.
    this.rootView = rootView;
    this.adLoaderViewRoot = adLoaderViewRoot;
    this.bannerAdContainer = bannerAdContainer;
    this.bgEasyMode = bgEasyMode;
    this.bgHardMode = bgHardMode;
    this.bgMediumMode = bgMediumMode;
    this.boardThemeView = boardThemeView;
    this.btnOnDifficultyNext = btnOnDifficultyNext;
    this.clEasy = clEasy;
    this.clHard = clHard;
    this.clMedium = clMedium;
    this.rootLayout = rootLayout;
    this.difficultyLevelViews = difficultyLevelViews;
    this.ivBoardNext = ivBoardNext;
    this.ivBoardPrev = ivBoardPrev;
    this.ivDifficultyClose = ivDifficultyClose;
    this.ivEasySelected = ivEasySelected;
    this.ivHardSelected = ivHardSelected;
    this.ivMediumSelected = ivMediumSelected;
    this.popupView = popupView;
    this.tvBoardTheme = tvBoardTheme;
    this.tvBoardTypeSelect = tvBoardTypeSelect;
    this.tvDifficultyLevelSelect = tvDifficultyLevelSelect;
    this.tvDifficultyTitle = tvDifficultyTitle;
    this.tvEasy = tvEasy;
    this.tvEasyDraw = tvEasyDraw;
    this.tvEasyDrawCount = tvEasyDrawCount;
    this.tvEasyLose = tvEasyLose;
    this.tvEasyLoseCount = tvEasyLoseCount;
    this.tvEasyWin = tvEasyWin;
    this.tvEasyWinCount = tvEasyWinCount;
    this.tvHard = tvHard;
    this.tvHardDraw = tvHardDraw;
    this.tvHardDrawCount = tvHardDrawCount;
    this.tvHardLose = tvHardLose;
    this.tvHardLoseCount = tvHardLoseCount;
    this.tvHardWin = tvHardWin;
    this.tvHardWinCount = tvHardWinCount;
    this.tvMedium = tvMedium;
    this.tvMediumDraw = tvMediumDraw;
    this.tvMediumDrawCount = tvMediumDrawCount;
    this.tvMediumLose = tvMediumLose;
    this.tvMediumLoseCount = tvMediumLoseCount;
    this.tvMediumWin = tvMediumWin;
    this.tvMediumWinCount = tvMediumWinCount;
    // Last field assigned; after this the instance is complete and every field is final.
    this.vpBoardVariants = vpBoardVariants;
  }

  /**
   * Returns rootView, so code that treats rootLayout as the root relies on the caller having
   * passed the same view to both.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
