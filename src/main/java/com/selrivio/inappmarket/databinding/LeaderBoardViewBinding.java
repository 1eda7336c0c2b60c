/*
 * Ties the views of the leader_board_view layout to typed fields, so a caller can reach each
 * widget directly instead of searching by id each time. A caller either uses an inflate overload,
 * which builds the layout and then hands its root to bind, or passes a root it already has
 * straight to bind. bind looks up each view by id below that root and builds the object only when
 * every required view is found. Four views may be absent: adLoaderViewRoot, anchorView,
 * guidelineHeaderView and tvViewPastResults; their fields are then null. The root must be a
 * ConstraintLayout, because bind casts it, and the finished object holds only final references,
 * with no state that changes later.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class LeaderBoardViewBinding {
  /**
   * Holds the same object as clLeaderBoardRoot, because bind passes the cast root into both
   * parameters; getRoot and getRootLayout return it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a plain view: bind builds it with AdLoaderViewBinding.bind when the
   * layout has a view with this id, and leaves it null when it does not, so callers must check for
   * null.
   */
  @Nullable
  public final AdLoaderViewBinding adLoaderViewRoot;

  @NonNull
  public final LinearLayout adView;

  /**
   * Null when the inflated hierarchy has no view with this id; bind does not treat its absence as
   * an error.
   */
  @Nullable
  public final View anchorView;

  @NonNull
  public final View bgLeaderboard;

  @NonNull
  public final ImageView bgTab1;

  @NonNull
  public final ImageView bgTab2;

  @NonNull
  public final ImageView bgTab3;

  @NonNull
  public final ImageView bgTab4;

  @NonNull
  public final View bgToolbar;

  /**
   * Never looked up by id: bind takes it from the root view passed in, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clLeaderBoardRoot;

  @NonNull
  public final ConstraintLayout clTab1;

  @NonNull
  public final ConstraintLayout clTab2;

  @NonNull
  public final ConstraintLayout clTab3;

  @NonNull
  public final ConstraintLayout clTab4;

  @NonNull
  public final AppCompatImageView fgPlayerOne;

  @NonNull
  public final AppCompatImageView fgPlayerThree;

  @NonNull
  public final AppCompatImageView fgPlayerTwo;

  @NonNull
  public final FrameLayout flLeadersContainer;

  /**
   * May be null, unlike guidelinePlayerTwo and guidelinePlayerThree, which bind requires.
   */
  @Nullable
  public final Guideline guidelineHeaderView;

  @NonNull
  public final Guideline guidelinePlayerThree;

  @NonNull
  public final Guideline guidelinePlayerTwo;

  @NonNull
  public final AppCompatImageView icPlayerOne;

  @NonNull
  public final AppCompatImageView icPlayerThree;

  @NonNull
  public final AppCompatImageView icPlayerTwo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGameVariant;

  @NonNull
  public final AppCompatImageView ivPlayer;

  @NonNull
  public final View leadersContainerBG;

  @NonNull
  public final LinearLayout llTabs;

  /**
   * Found below the root by id, so it is a different object from the root held in rootView and
   * clLeaderBoardRoot.
   */
  @NonNull
  public final MotionLayout mlLeaderBoardRoot;

  @NonNull
  public final View playerOne;

  @NonNull
  public final View playerSpace;

  @NonNull
  public final View playerThree;

  @NonNull
  public final View playerTwo;

  @NonNull
  public final FrameLayout popupView;

  @NonNull
  public final HorizontalScrollView svTabs;

  @NonNull
  public final View tab1Space;

  @NonNull
  public final View tab2Space;

  @NonNull
  public final View tab3Space;

  @NonNull
  public final View tab4Space;

  @NonNull
  public final View tab6Space;

  @NonNull
  public final View tabSpaceView;

  @NonNull
  public final TextView tvGameVariant;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvPlayerOne;

  @NonNull
  public final TextView tvPlayerOneRank;

  @NonNull
  public final TextView tvPlayerOneScore;

  @NonNull
  public final TextView tvPlayerThree;

  @NonNull
  public final TextView tvPlayerThreeRank;

  @NonNull
  public final TextView tvPlayerThreeScore;

  @NonNull
  public final TextView tvPlayerTwo;

  @NonNull
  public final TextView tvPlayerTwoRank;

  @NonNull
  public final TextView tvPlayerTwoScore;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankHeading;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreHeading;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  @NonNull
  public final TextView tvTab4;

  @NonNull
  public final TextView tvToolbar;

  /**
   * The last optional view; null when the hierarchy has no view with this id.
   */
  @Nullable
  public final TextView tvViewPastResults;

  /**
   * Stores each argument as given and checks nothing itself; the non-null guarantees on the fields
   * depend on bind, the only caller, having rejected missing required views first.
   */
  private LeaderBoardViewBinding(@NonNull ConstraintLayout rootView,
      @Nullable AdLoaderViewBinding adLoaderViewRoot, @NonNull LinearLayout adView,
      @Nullable View anchorView, @NonNull View bgLeaderboard, @NonNull ImageView bgTab1,
      @NonNull ImageView bgTab2, @NonNull ImageView bgTab3, @NonNull ImageView bgTab4,
      @NonNull View bgToolbar, @NonNull ConstraintLayout clLeaderBoardRoot,
      @NonNull ConstraintLayout clTab1, @NonNull ConstraintLayout clTab2,
      @NonNull ConstraintLayout clTab3, @NonNull ConstraintLayout clTab4,
      @NonNull AppCompatImageView fgPlayerOne, @NonNull AppCompatImageView fgPlayerThree,
      @NonNull AppCompatImageView fgPlayerTwo, @NonNull FrameLayout flLeadersContainer,
      @Nullable Guideline guidelineHeaderView, @NonNull Guideline guidelinePlayerThree,
      @NonNull Guideline guidelinePlayerTwo, @NonNull AppCompatImageView icPlayerOne,
      @NonNull AppCompatImageView icPlayerThree, @NonNull AppCompatImageView icPlayerTwo,
      @NonNull ImageView ivClose, @NonNull ImageView ivGameVariant,
      @NonNull AppCompatImageView ivPlayer, @NonNull View leadersContainerBG,
      @NonNull LinearLayout llTabs, @NonNull MotionLayout mlLeaderBoardRoot,
      @NonNull View playerOne, @NonNull View playerSpace, @NonNull View playerThree,
      @NonNull View playerTwo, @NonNull FrameLayout popupView,
      @NonNull HorizontalScrollView svTabs, @NonNull View tab1Space, @NonNull View tab2Space,
      @NonNull View tab3Space, @NonNull View tab4Space, @NonNull View tab6Space,
      @NonNull View tabSpaceView, @NonNull TextView tvGameVariant, @NonNull TextView tvPlayerName,
      @NonNull TextView tvPlayerOne, @NonNull TextView tvPlayerOneRank,
      @NonNull TextView tvPlayerOneScore, @NonNull TextView tvPlayerThree,
      @NonNull TextView tvPlayerThreeRank, @NonNull TextView tvPlayerThreeScore,
      @NonNull TextView tvPlayerTwo, @NonNull TextView tvPlayerTwoRank,
      @NonNull TextView tvPlayerTwoScore, @NonNull TextView tvRank,
      @NonNull TextView tvRankHeading, @NonNull TextView tvScore,
      @NonNull TextView tvScoreHeading, @NonNull TextView tvTab1, @NonNull TextView tvTab2,
      @NonNull TextView tvTab3, @NonNull TextView tvTab4, @NonNull TextView tvToolbar,
      @Nullable TextView tvViewPastResults) {
    this.rootView = rootView;
    this.adLoaderViewRoot = adLoaderViewRoot;
    this.adView = adView;
    this.anchorView = anchorView;
    this.bgLeaderboard = bgLeaderboard;
    this.bgTab1 = bgTab1;
    this.bgTab2 = bgTab2;
    this.bgTab3 = bgTab3;
    this.bgTab4 = bgTab4;
    this.bgToolbar = bgToolbar;
    this.clLeaderBoardRoot = clLeaderBoardRoot;
    this.clTab1 = clTab1;
    this.clTab2 = clTab2;
    this.clTab3 = clTab3;
    this.clTab4 = clTab4;
    this.fgPlayerOne = fgPlayerOne;
    this.fgPlayerThree = fgPlayerThree;
    this.fgPlayerTwo = fgPlayerTwo;
    this.flLeadersContainer = flLeadersContainer;
    this.guidelineHeaderView = guidelineHeaderView;
    this.guidelinePlayerThree = guidelinePlayerThree;
    this.guidelinePlayerTwo = guidelinePlayerTwo;
    this.icPlayerOne = icPlayerOne;
    this.icPlayerThree = icPlayerThree;
    this.icPlayerTwo = icPlayerTwo;
    this.ivClose = ivClose;
    this.ivGameVariant = ivGameVariant;
    this.ivPlayer = ivPlayer;
    this.leadersContainerBG = leadersContainerBG;
    this.llTabs = llTabs;
    this.mlLeaderBoardRoot = mlLeaderBoardRoot;
    this.playerOne = playerOne;
    this.playerSpace = playerSpace;
    this.playerThree = playerThree;
    this.playerTwo = playerTwo;
    this.popupView = popupView;
    this.svTabs = svTabs;
    this.tab1Space = tab1Space;
    this.tab2Space = tab2Space;
    this.tab3Space = tab3Space;
    this.tab4Space = tab4Space;
    this.tab6Space = tab6Space;
    this.tabSpaceView = tabSpaceView;
    this.tvGameVariant = tvGameVariant;
    this.tvPlayerName = tvPlayerName;
    this.tvPlayerOne = tvPlayerOne;
    this.tvPlayerOneRank = tvPlayerOneRank;
    this.tvPlayerOneScore = tvPlayerOneScore;
    this.tvPlayerThree = tvPlayerThree;
    this.tvPlayerThreeRank = tvPlayerThreeRank;
    this.tvPlayerThreeScore = tvPlayerThreeScore;
    this.tvPlayerTwo = tvPlayerTwo;
    this.tvPlayerTwoRank = tvPlayerTwoRank;
    this.tvPlayerTwoScore = tvPlayerTwoScore;
    this.tvRank = tvRank;
    this.tvRankHeading = tvRankHeading;
    this.tvScore = tvScore;
    this.tvScoreHeading = tvScoreHeading;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
    this.tvToolbar = tvToolbar;
    this.tvViewPastResults = tvViewPastResults;
  }

  /**
   * Returns the root typed as a plain View by delegating to getRootLayout, so both getters give
   * the same instance.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Returns the root with its ConstraintLayout type kept, so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The layout root therefore gets no layout params
   * built for a parent, and the caller must add it to a container later.
   */
  @NonNull
  public static LeaderBoardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderBoardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The returned View
    // is then the layout root rather than the parent, which bind needs. The parent, when given, is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.leader_board_view, parent, false);
    // Attaching is done here by hand instead of by the inflater. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws, and when attachToParent was true the root has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order and reports only the first one that is missing. For
   * example, if both bgTab2 and tvToolbar are absent, the exception names bgTab2, because its
   * lookup comes earlier. No binding is returned unless every required lookup succeeds.
   */
  @NonNull
  public static LeaderBoardViewBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id set, for the exception below.
    int id;
    missingId: {
      // The optional nested view is fetched without setting id, so leaving it out never leads to
      // the exception at the end.
      View adLoaderViewRoot = ViewBindings.findChildViewById(rootView, R.id.adLoaderViewRoot);
      AdLoaderViewBinding binding_adLoaderViewRoot;
      // The nested binding is built only when the view exists. Otherwise the reference stays null
      // and bind goes on to the required views.
      if (adLoaderViewRoot != null) {
        binding_adLoaderViewRoot = AdLoaderViewBinding.bind(adLoaderViewRoot);
      } else {
        binding_adLoaderViewRoot = null;
      }

      // Each required view follows the same three steps: store its id, look it up, and break on
      // null. For example, if adView is found but bgLeaderboard is not, id holds
      // R.id.bgLeaderboard when control leaves the block, and every later lookup is skipped.
      id = R.id.adView;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // An optional lookup leaves id unchanged. This does no harm, because no break can happen
      // before the next required lookup sets id again.
      View anchorView = ViewBindings.findChildViewById(rootView, R.id.anchorView);

      id = R.id.bgLeaderboard;
      View bgLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (bgLeaderboard == null) {
        break missingId;
      }

      id = R.id.bgTab1;
      ImageView bgTab1 = ViewBindings.findChildViewById(rootView, id);
      if (bgTab1 == null) {
        break missingId;
      }

      id = R.id.bgTab2;
      ImageView bgTab2 = ViewBindings.findChildViewById(rootView, id);
      if (bgTab2 == null) {
        break missingId;
      }

      id = R.id.bgTab3;
      ImageView bgTab3 = ViewBindings.findChildViewById(rootView, id);
      if (bgTab3 == null) {
        break missingId;
      }

      id = R.id.bgTab4;
      ImageView bgTab4 = ViewBindings.findChildViewById(rootView, id);
      if (bgTab4 == null) {
        break missingId;
      }

      id = R.id.bgToolbar;
      View bgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbar == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root that is not a ConstraintLayout fails here with a
      // ClassCastException, before the remaining required lookups run, rather than with the
      // missing-view exception.
      ConstraintLayout clLeaderBoardRoot = (ConstraintLayout) rootView;

      id = R.id.clTab1;
      ConstraintLayout clTab1 = ViewBindings.findChildViewById(rootView, id);
      if (clTab1 == null) {
        break missingId;
      }

      id = R.id.clTab2;
      ConstraintLayout clTab2 = ViewBindings.findChildViewById(rootView, id);
      if (clTab2 == null) {
        break missingId;
      }

      id = R.id.clTab3;
      ConstraintLayout clTab3 = ViewBindings.findChildViewById(rootView, id);
      if (clTab3 == null) {
        break missingId;
      }

      id = R.id.clTab4;
      ConstraintLayout clTab4 = ViewBindings.findChildViewById(rootView, id);
      if (clTab4 == null) {
        break missingId;
      }

      id = R.id.fgPlayerOne;
      AppCompatImageView fgPlayerOne = ViewBindings.findChildViewById(rootView, id);
      if (fgPlayerOne == null) {
        break missingId;
      }

      id = R.id.fgPlayerThree;
      AppCompatImageView fgPlayerThree = ViewBindings.findChildViewById(rootView, id);
      if (fgPlayerThree == null) {
        break missingId;
      }

      id = R.id.fgPlayerTwo;
      AppCompatImageView fgPlayerTwo = ViewBindings.findChildViewById(rootView, id);
      if (fgPlayerTwo == null) {
        break missingId;
      }

      // The resource id is written in snake case while the field is camel case, so a search for
      // the field name will not find this id; the same holds for iv_game_variant and
      // tv_game_variant.
      id = R.id.fl_leaders_container;
      FrameLayout flLeadersContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLeadersContainer == null) {
        break missingId;
      }

      // The header guideline is optional, so a null result is kept and bind continues, while the
      // two player guidelines that follow are required.
      Guideline guidelineHeaderView = ViewBindings.findChildViewById(rootView, R.id.guidelineHeaderView);

      id = R.id.guidelinePlayerThree;
      Guideline guidelinePlayerThree = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePlayerThree == null) {
        break missingId;
      }

      id = R.id.guidelinePlayerTwo;
      Guideline guidelinePlayerTwo = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePlayerTwo == null) {
        break missingId;
      }

      id = R.id.icPlayerOne;
      AppCompatImageView icPlayerOne = ViewBindings.findChildViewById(rootView, id);
      if (icPlayerOne == null) {
        break missingId;
      }

      id = R.id.icPlayerThree;
      AppCompatImageView icPlayerThree = ViewBindings.findChildViewById(rootView, id);
      if (icPlayerThree == null) {
        break missingId;
      }

      id = R.id.icPlayerTwo;
      AppCompatImageView icPlayerTwo = ViewBindings.findChildViewById(rootView, id);
      if (icPlayerTwo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_game_variant;
      ImageView ivGameVariant = ViewBindings.findChildViewById(rootView, id);
      if (ivGameVariant == null) {
        break missingId;
      }

      id = R.id.ivPlayer;
      AppCompatImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.leadersContainerBG;
      View leadersContainerBG = ViewBindings.findChildViewById(rootView, id);
      if (leadersContainerBG == null) {
        break missingId;
      }

      id = R.id.llTabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      // This view is looked up among the root's descendants and does not come from the root
      // itself, unlike clLeaderBoardRoot.
      id = R.id.mlLeaderBoardRoot;
      MotionLayout mlLeaderBoardRoot = ViewBindings.findChildViewById(rootView, id);
      if (mlLeaderBoardRoot == null) {
        break missingId;
      }

      id = R.id.playerOne;
      View playerOne = ViewBindings.findChildViewById(rootView, id);
      if (playerOne == null) {
        break missingId;
      }

      id = R.id.playerSpace;
      View playerSpace = ViewBindings.findChildViewById(rootView, id);
      if (playerSpace == null) {
        break missingId;
      }

      id = R.id.playerThree;
      View playerThree = ViewBindings.findChildViewById(rootView, id);
      if (playerThree == null) {
        break missingId;
      }

      id = R.id.playerTwo;
      View playerTwo = ViewBindings.findChildViewById(rootView, id);
      if (playerTwo == null) {
        break missingId;
      }

      id = R.id.popupView;
      FrameLayout popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = R.id.svTabs;
      HorizontalScrollView svTabs = ViewBindings.findChildViewById(rootView, id);
      if (svTabs == null) {
        break missingId;
      }

      // The four numbered tab spacers and the two that follow are all required, so a layout that
      // drops any of them fails to bind.
      id = R.id.tab1Space;
      View tab1Space = ViewBindings.findChildViewById(rootView, id);
      if (tab1Space == null) {
        break missingId;
      }

      id = R.id.tab2Space;
      View tab2Space = ViewBindings.findChildViewById(rootView, id);
      if (tab2Space == null) {
        break missingId;
      }

      id = R.id.tab3Space;
      View tab3Space = ViewBindings.findChildViewById(rootView, id);
      if (tab3Space == null) {
        break missingId;
      }

      id = R.id.tab4Space;
      View tab4Space = ViewBindings.findChildViewById(rootView, id);
      if (tab4Space == null) {
        break missingId;
      }

      id = R.id.tab6Space;
      View tab6Space = ViewBindings.findChildViewById(rootView, id);
      if (tab6Space == null) {
        break missingId;
      }

      id = R.id.tabSpaceView;
      View tabSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (tabSpaceView == null) {
        break missingId;
      }

      id = R.id.tv_game_variant;
      TextView tvGameVariant = ViewBindings.findChildViewById(rootView, id);
      if (tvGameVariant == null) {
        break missingId;
      }

      id = R.id.tvPlayerName;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tvPlayerOne;
      TextView tvPlayerOne = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerOne == null) {
        break missingId;
      }

      id = R.id.tvPlayerOneRank;
      TextView tvPlayerOneRank = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerOneRank == null) {
        break missingId;
      }

      id = R.id.tvPlayerOneScore;
      TextView tvPlayerOneScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerOneScore == null) {
        break missingId;
      }

      id = R.id.tvPlayerThree;
      TextView tvPlayerThree = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerThree == null) {
        break missingId;
      }

      id = R.id.tvPlayerThreeRank;
      TextView tvPlayerThreeRank = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerThreeRank == null) {
        break missingId;
      }

      id = R.id.tvPlayerThreeScore;
      TextView tvPlayerThreeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerThreeScore == null) {
        break missingId;
      }

      id = R.id.tvPlayerTwo;
      TextView tvPlayerTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTwo == null) {
        break missingId;
      }

      id = R.id.tvPlayerTwoRank;
      TextView tvPlayerTwoRank = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTwoRank == null) {
        break missingId;
      }

      id = R.id.tvPlayerTwoScore;
      TextView tvPlayerTwoScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTwoScore == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvRankHeading;
      TextView tvRankHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvRankHeading == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScoreHeading;
      TextView tvScoreHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreHeading == null) {
        break missingId;
      }

      id = R.id.tvTab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tvTab3;
      TextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tvTab4;
      TextView tvTab4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab4 == null) {
        break missingId;
      }

      id = R.id.tvToolbar;
      TextView tvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbar == null) {
        break missingId;
      }

      // The final lookup is optional. Reaching it means every required view has already been
      // found.
      TextView tvViewPastResults = ViewBindings.findChildViewById(rootView, R.id.tvViewPastResults);

      // The root is cast again for the rootView parameter and also passed as clLeaderBoardRoot, so
      // both fields share one object. Optional references go in unchanged and may be null.
      return new LeaderBoardViewBinding((ConstraintLayout) rootView, binding_adLoaderViewRoot,
          adView, anchorView, bgLeaderboard, bgTab1, bgTab2, bgTab3, bgTab4, bgToolbar,
          clLeaderBoardRoot, clTab1, clTab2, clTab3, clTab4, fgPlayerOne, fgPlayerThree,
          fgPlayerTwo, flLeadersContainer, guidelineHeaderView, guidelinePlayerThree,
          guidelinePlayerTwo, icPlayerOne, icPlayerThree, icPlayerTwo, ivClose, ivGameVariant,
          ivPlayer, leadersContainerBG, llTabs, mlLeaderBoardRoot, playerOne, playerSpace,
          playerThree, playerTwo, popupView, svTabs, tab1Space, tab2Space, tab3Space, tab4Space,
          tab6Space, tabSpaceView, tvGameVariant, tvPlayerName, tvPlayerOne, tvPlayerOneRank,
          tvPlayerOneScore, tvPlayerThree, tvPlayerThreeRank, tvPlayerThreeScore, tvPlayerTwo,
          tvPlayerTwoRank, tvPlayerTwoScore, tvRank, tvRankHeading, tvScore, tvScoreHeading, tvTab1,
          tvTab2, tvTab3, tvTab4, tvToolbar, tvViewPastResults);
    }
    // Reached only through a break, so id holds the resource id of the first missing required
    // view. getResourceName turns that number into a readable resource name for the message, and
    // it throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a checked exception, so callers
    // that want to recover from a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
