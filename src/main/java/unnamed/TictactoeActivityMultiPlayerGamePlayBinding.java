/*
 * Wraps the inflated two-player game screen and keeps typed references to its root
 * ConstraintLayout and nineteen child views, so callers can reach them without repeated id
 * lookups. Both inflate overloads build the view tree and then pass its root to bind. bind looks
 * up each id in a fixed order and creates the binding only when every lookup finds a view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import com.selrivio.tictactoe.R;

/**
 * Holds the views of R.layout.tictactoe_activity_multi_player_game_play, the local two-player game
 * screen. bind fills every field or throws.
 */
public final class TictactoeActivityMultiPlayerGamePlayBinding implements ViewBinding {
  /**
   * This is the layout's top view itself, not a child found by id, so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ImageView buttonFive;

  @NonNull
  public final View hiddenView;

  @NonNull
  public final ImageView buttonSix;

  @NonNull
  public final ImageView alignIcon;

  @NonNull
  public final ImageView player1Selected;

  @NonNull
  public final View player1Bg;

  @NonNull
  public final ImageView player1Frame;

  @NonNull
  public final TextView player1Name;

  @NonNull
  public final ImageView player2Selected;

  @NonNull
  public final View player2Bg;

  @NonNull
  public final ImageView player2Frame;

  @NonNull
  public final TextView player2Name;

  @NonNull
  public final FrameLayout boardFrame;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LottieAnimationView confetti;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is why each field can
   * be declared non-null.
   */
  private TictactoeActivityMultiPlayerGamePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerView,
      @NonNull ImageView buttonFive,
      @NonNull View hiddenView,
      @NonNull ImageView buttonSix,
      @NonNull ImageView alignIcon,
      @NonNull ImageView player1Selected,
      @NonNull View player1Bg,
      @NonNull ImageView player1Frame,
      @NonNull TextView player1Name,
      @NonNull ImageView player2Selected,
      @NonNull View player2Bg,
      @NonNull ImageView player2Frame,
      @NonNull TextView player2Name,
      @NonNull FrameLayout boardFrame,
      @NonNull LinearLayout adView,
      @NonNull LottieAnimationView confetti,
      @NonNull FrameLayout overlay,
      @NonNull FrameLayout popupContainer,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.buttonFive = buttonFive;
    this.hiddenView = hiddenView;
    this.buttonSix = buttonSix;
    this.alignIcon = alignIcon;
    this.player1Selected = player1Selected;
    this.player1Bg = player1Bg;
    this.player1Frame = player1Frame;
    this.player1Name = player1Name;
    this.player2Selected = player2Selected;
    this.player2Bg = player2Bg;
    this.player2Frame = player2Frame;
    this.player2Name = player2Name;
    this.boardFrame = boardFrame;
    this.adView = adView;
    this.confetti = confetti;
    this.overlay = overlay;
    this.popupContainer = popupContainer;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TictactoeActivityMultiPlayerGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to be resolved against, and the
    // root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TictactoeActivityMultiPlayerGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to inflate is always false. With true, LayoutInflater returns the
    // parent rather than the inflated root, and bind would then search the wrong view and cast it
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.tictactoe_activity_multi_player_game_play, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    // The root is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout this layout inflates, because the constructor call casts
   * it and throws ClassCastException for any other view type.
   */
  @NonNull
  public static TictactoeActivityMultiPlayerGamePlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before it searches, so when a step breaks out of the block, id still holds
    // the id that was not found.
    missingId: {
      // Lookups search only below rootView, not rootView itself. For example, if headerView is
      // found but buttonFive is missing, the walk stops at the second step with id equal to
      // R.id.buttonFive, and none of the later ids are checked.
      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.buttonFive;
      ImageView buttonFive = ViewBindings.findChildViewById(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = R.id.hiddenView;
      View hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.buttonSix;
      ImageView buttonSix = ViewBindings.findChildViewById(rootView, id);
      if (buttonSix == null) {
        break missingId;
      }

      id = R.id.alignIcon;
      ImageView alignIcon = ViewBindings.findChildViewById(rootView, id);
      if (alignIcon == null) {
        break missingId;
      }

      id = R.id.player1Selected;
      ImageView player1Selected = ViewBindings.findChildViewById(rootView, id);
      if (player1Selected == null) {
        break missingId;
      }

      id = R.id.player1Bg;
      View player1Bg = ViewBindings.findChildViewById(rootView, id);
      if (player1Bg == null) {
        break missingId;
      }

      id = R.id.player1Frame;
      ImageView player1Frame = ViewBindings.findChildViewById(rootView, id);
      if (player1Frame == null) {
        break missingId;
      }

      id = R.id.player1Name;
      TextView player1Name = ViewBindings.findChildViewById(rootView, id);
      if (player1Name == null) {
        break missingId;
      }

      id = R.id.player2Selected;
      ImageView player2Selected = ViewBindings.findChildViewById(rootView, id);
      if (player2Selected == null) {
        break missingId;
      }

      id = R.id.player2Bg;
      View player2Bg = ViewBindings.findChildViewById(rootView, id);
      if (player2Bg == null) {
        break missingId;
      }

      id = R.id.player2Frame;
      ImageView player2Frame = ViewBindings.findChildViewById(rootView, id);
      if (player2Frame == null) {
        break missingId;
      }

      id = R.id.player2Name;
      TextView player2Name = ViewBindings.findChildViewById(rootView, id);
      if (player2Name == null) {
        break missingId;
      }

      id = R.id.boardFrame;
      FrameLayout boardFrame = ViewBindings.findChildViewById(rootView, id);
      if (boardFrame == null) {
        break missingId;
      }

      id = R.id.adView;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.confetti;
      LottieAnimationView confetti = ViewBindings.findChildViewById(rootView, id);
      if (confetti == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.popupContainer;
      FrameLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // This line is reached only when all nineteen lookups returned views, so no field of the new
      // binding is null.
      return new TictactoeActivityMultiPlayerGamePlayBinding((ConstraintLayout) rootView, headerView, buttonFive, hiddenView, buttonSix, alignIcon, player1Selected, player1Bg, player1Frame, player1Name, player2Selected, player2Bg, player2Frame, player2Name, boardFrame, adView, confetti, overlay, popupContainer, adContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing buttonFive gives "Missing required view with ID:
    // com.selrivio.tictactoe:id/buttonFive".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
