/*
 * Binds the WaterSort play layout to typed fields. The inflate overloads inflate the layout and
 * hand its root to bind. bind fetches the 22 required views one id at a time in field order and
 * stops at the first absent one, throwing a NullPointerException with that id's resource name.
 * Only a full set reaches the private constructor, so each public field of a built binding refers
 * to a real view, and the binding holds nothing but these references and the root returned by
 * getRoot.
 */
package com.selrivio.tictactoe.databinding;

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
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import com.selrivio.tictactoe.R;

/**
 * Views of watersort_activity_game_play, the WaterSort play screen: the header (back, level, puzzle number, sound), the actions row (restart), the board container where the tubes stand, the solved-board layer, the game container for the result card and the tap hint, the footer (undo with its price, the hint panel with its price), the win animation, the popup container and the ad loader.
 */
public final class WatersortActivityGamePlayBinding {
  /**
   * The view bind received, kept behind getRoot; bind casts it to ConstraintLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsPanel;

  @NonNull
  public final FrameLayout adLoaderContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout boardContainer;

  /**
   * Unlike the other containers, this one is a ConstraintLayout, and bind casts to that type.
   */
  @NonNull
  public final ConstraintLayout boardLayout;

  @NonNull
  public final LinearLayout footerPanel;

  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final ImageView hintButton;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final LinearLayout hintPanel;

  @NonNull
  public final TextView hintValue;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final TextView puzzleText;

  @NonNull
  public final ImageView restartButton;

  @NonNull
  public final ImageView soundButton;

  @NonNull
  public final ImageView undoButton;

  @NonNull
  public final ImageView undoIcon;

  @NonNull
  public final TextView undoLabel;

  @NonNull
  public final TextView undoValue;

  /**
   * A Lottie view, so the layout must declare winAnimation with that class for bind's cast to
   * pass.
   */
  @NonNull
  public final LottieAnimationView winAnimation;

  /**
   * Private: bind calls it only after each of its 22 lookups returned a view.
   */
  private WatersortActivityGamePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsPanel,
      @NonNull FrameLayout adLoaderContainer,
      @NonNull ImageView backButton,
      @NonNull FrameLayout boardContainer,
      @NonNull ConstraintLayout boardLayout,
      @NonNull LinearLayout footerPanel,
      @NonNull FrameLayout gameContainer,
      @NonNull LinearLayout headerPanel,
      @NonNull ImageView hintButton,
      @NonNull ImageView hintIcon,
      @NonNull LinearLayout hintPanel,
      @NonNull TextView hintValue,
      @NonNull TextView levelText,
      @NonNull FrameLayout popupContainer,
      @NonNull TextView puzzleText,
      @NonNull ImageView restartButton,
      @NonNull ImageView soundButton,
      @NonNull ImageView undoButton,
      @NonNull ImageView undoIcon,
      @NonNull TextView undoLabel,
      @NonNull TextView undoValue,
      @NonNull LottieAnimationView winAnimation) {
    this.rootView = rootView;
    this.actionsPanel = actionsPanel;
    this.adLoaderContainer = adLoaderContainer;
    this.backButton = backButton;
    this.boardContainer = boardContainer;
    this.boardLayout = boardLayout;
    this.footerPanel = footerPanel;
    this.gameContainer = gameContainer;
    this.headerPanel = headerPanel;
    this.hintButton = hintButton;
    this.hintIcon = hintIcon;
    this.hintPanel = hintPanel;
    this.hintValue = hintValue;
    this.levelText = levelText;
    this.popupContainer = popupContainer;
    this.puzzleText = puzzleText;
    this.restartButton = restartButton;
    this.soundButton = soundButton;
    this.undoButton = undoButton;
    this.undoIcon = undoIcon;
    this.undoLabel = undoLabel;
    this.undoValue = undoValue;
    this.winAnimation = winAnimation;
  }

  /**
   * The inflated root; every other field is a view found under it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the caller adds the returned root where it belongs.
   */
  @NonNull
  public static WatersortActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatersortActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so the call returns the layout's root, not the parent; the parent only
    // supplies layout params, and attaching, if requested, is done just below.
    View root = inflater.inflate(R.layout.watersort_activity_game_play, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views on a tree already inflated, whether by inflate or elsewhere; nothing is
   * inflated here.
   */
  @NonNull
  public static WatersortActivityGamePlayBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so it is still set to the failed id when the block is left
    // early.
    int id;
    // Any break leaves this block and skips the return, ending in the throw after it.
    missingId: {
      id = R.id.actionsPanel;
      // findChildViewById walks the root's descendants for the id; a view of another type under
      // that id makes the cast throw ClassCastException.
      LinearLayout actionsPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsPanel == null) {
        break missingId;
      }

      id = R.id.adLoaderContainer;
      FrameLayout adLoaderContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLoaderContainer == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.boardContainer;
      FrameLayout boardContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (boardContainer == null) {
        break missingId;
      }

      id = R.id.boardLayout;
      // Cast to ConstraintLayout, so a FrameLayout under this id would throw here.
      ConstraintLayout boardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (boardLayout == null) {
        break missingId;
      }

      id = R.id.footerPanel;
      LinearLayout footerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.gameContainer;
      FrameLayout gameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.headerPanel;
      LinearLayout headerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.hintButton;
      ImageView hintButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.hintIcon;
      ImageView hintIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.hintPanel;
      LinearLayout hintPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hintPanel == null) {
        break missingId;
      }

      id = R.id.hintValue;
      TextView hintValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintValue == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.popupContainer;
      FrameLayout popupContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.puzzleText;
      TextView puzzleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (puzzleText == null) {
        break missingId;
      }

      id = R.id.restartButton;
      ImageView restartButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.soundButton;
      ImageView soundButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundButton == null) {
        break missingId;
      }

      id = R.id.undoButton;
      ImageView undoButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.undoIcon;
      ImageView undoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (undoIcon == null) {
        break missingId;
      }

      id = R.id.undoLabel;
      TextView undoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (undoLabel == null) {
        break missingId;
      }

      id = R.id.undoValue;
      TextView undoValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (undoValue == null) {
        break missingId;
      }

      id = R.id.winAnimation;
      // Last lookup: reaching the return means every one of the 22 views was found.
      LottieAnimationView winAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (winAnimation == null) {
        break missingId;
      }

      // The root is cast last; a root of another type throws ClassCastException even though all
      // children were found.
      return new WatersortActivityGamePlayBinding((ConstraintLayout) rootView, actionsPanel, adLoaderContainer, backButton, boardContainer, boardLayout, footerPanel, gameContainer, headerPanel, hintButton, hintIcon, hintPanel, hintValue, levelText, popupContainer, puzzleText, restartButton, soundButton, undoButton, undoIcon, undoLabel, undoValue, winAnimation);
    }
    // getResourceName returns the id's full name as package:type/entry. Checks run in field order,
    // so with undoButton and hintValue both absent the message names hintValue, which is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown, not returned, so callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
